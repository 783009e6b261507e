/*
 * Builds, when invoked, an array of count serial descriptors, one for each of the first count
 * entries of enumDescriptor.e. Each element is named serialName, a dot, and the matching entry. It
 * is given StructureKind.OBJECT, no type parameters, and a fresh ClassSerialDescriptorBuilder.
 * When ErrorLogger.fail is reached, null is returned in place of the array.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class SerialDescriptorsFactory implements Function0 {
    public final int count;
    public final String serialName;
    public final EnumDescriptor enumDescriptor;

    public SerialDescriptorsFactory(int count, String serialName, EnumDescriptor enumDescriptor) {
        this.count = count;
        this.serialName = serialName;
        this.enumDescriptor = enumDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SerialDescriptorImpl serialDescriptorImpl;
        // count must not exceed the length of enumDescriptor.e, or the loop throws
        // ArrayIndexOutOfBoundsException; a count of 0 returns an empty array.
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[count];
        for (int index = 0; index < count; index++) {
            // For example, serialName "Color" and entry "RED" give the element name "Color.RED".
            String elementName = this.serialName + "." + this.enumDescriptor.e[index];
            SerialDescriptor[] typeParameters = new SerialDescriptor[0];
            if (StringsKt.isBlank(elementName)) {
                ErrorLogger.fail("Blank serial names are prohibited");
                return null;
            }
            StructureKind.CLASS classKind = StructureKind.CLASS.INSTANCE;
            StructureKind.OBJECT objectKind = StructureKind.OBJECT.INSTANCE;
            if (objectKind != classKind) {
                // No elements are added to this builder here, so b_2.size() is read from a fresh
                // builder and passed as the element count.
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = new ClassSerialDescriptorBuilder(elementName);
                serialDescriptorImpl = new SerialDescriptorImpl(elementName, objectKind, classSerialDescriptorBuilder.b_2.size(), ArraysKt.toList(typeParameters), classSerialDescriptorBuilder);
            } else {
                ErrorLogger.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                return null;
            }
            // Each descriptor is stored at the same index as its entry in enumDescriptor.e.
            serialDescriptorArr[index] = serialDescriptorImpl;
        }
        return serialDescriptorArr;
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The library kind 0 of ProjectFileTask, set beside it: a kotlinx.serialization enum descriptor that
 * nothing in the app calls. Kept out of the build (excluded.sources in pom.xml); the app's kinds stay in
 * ProjectFileTask.
 * The task's action depends on kind. The argument is a String file name or path for kinds 0, 2 and
 * the default, and a Uri for kind 1.
 */
public final class ProjectFileTaskLibraryKind implements Function0 {
    public final Object target;
    public final Comparable argument;
    @Override
    public final Object invoke() {
                    EnumSerializer enumSerializer = (EnumSerializer) this.target;
                    String serialName = (String) this.argument;
                    // The descriptor is sized to the number of enum constants, and each constant
                    // name is added in declaration order.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new EnumDescriptor(serialName, enumSerializer.a.length);
                    for (Enum enumInstance : enumSerializer.a) {
                        pluginGeneratedSerialDescriptor.h(enumInstance.name());
                    }
                    return pluginGeneratedSerialDescriptor;
    }
    public ProjectFileTaskLibraryKind(Object target, Comparable argument) {
        this.target = target;
        this.argument = argument;
    }
}

/*
 * Gives Gson empty enum collections to fill during deserialization: kind 0 builds an EnumSet and
 * any other kind an EnumMap. Each takes its enum class from the first type argument of the
 * requested type.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;
    @Override
    public final Object construct() {
        switch (kind) {
            case 0:
                // A raw EnumSet type has no type argument and throws here; for EnumSet<Color> the
                // argument Color is a Class, and noneOf(Color.class) is returned.
                if (!(type instanceof ParameterizedType)) throw new JsonIOException(
                        "Invalid EnumSet type: " + type);
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) throw new JsonIOException(
                        "Invalid EnumSet type: " + type);
                return EnumSet.noneOf((Class) elementType);
            default:
                if (!(type instanceof ParameterizedType)) throw new JsonIOException(
                        "Invalid EnumMap type: " + type);
                // The key type is the first argument, so EnumMap<Color, String> gives new
                // EnumMap(Color.class); a wildcard or type-variable key is not a Class and throws.
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(keyType instanceof Class)) throw new JsonIOException(
                        "Invalid EnumMap type: " + type);
                return new EnumMap((Class) keyType);
        }
    }
    public EnumCollectionConstructor(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }
}

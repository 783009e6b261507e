package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Gson object constructor. Kind 0 creates an EnumSet and any other kind an EnumMap, with the enum
 * class taken from the first type argument.
 */
public final class EnumCollectionConstructor implements ObjectConstructor {
    public final int kind;
    public final Type type;
    @Override
    public final Object construct() {
        switch (kind) {
            case 0:
                Type type = this.type;
                // A raw type has no type argument, so it is rejected with JsonIOException.
                if (!(type instanceof ParameterizedType)) throw new JsonIOException(
                        "Invalid EnumSet type: " + type);
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A wildcard or type-variable argument is not a Class, so it is rejected too.
                if (!(type2 instanceof Class)) throw new JsonIOException(
                        "Invalid EnumSet type: " + type);
                // Returns an empty set for Gson to fill.
                return EnumSet.noneOf((Class) type2);
            default:
                Type type3 = this.type;
                if (!(type3 instanceof ParameterizedType)) throw new JsonIOException(
                        "Invalid EnumMap type: " + type3);
                Type type4 = ((ParameterizedType) type3).getActualTypeArguments()[0];
                if (!(type4 instanceof Class)) throw new JsonIOException(
                        "Invalid EnumMap type: " + type3);
                return new EnumMap((Class) type4);
        }
    }
    public EnumCollectionConstructor(Type type, int n) {
        kind = n;
        this.type = type;
    }
}

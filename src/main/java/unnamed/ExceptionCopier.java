package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;


/**
 * Builds a new throwable from the given one through a reflected constructor. Kind 0 passes
 * (message, cause), 1 the message then initCause, 2 the cause alone, and any other kind no
 * arguments then initCause.
 */
public final class ExceptionCopier implements Function1 {
    public final int kind;
    public final Constructor constructor;
    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                case 0:
                    Object object2 = constructor.newInstance(((Throwable) object).getMessage(), object);
                    object2.getClass();
                    return (Throwable) object2;
                case 1:
                    Object object3 = constructor.newInstance(((Throwable) object).getMessage());
                    object3.getClass();
                    Throwable th2 = (Throwable) object3;
                    // initCause throws IllegalStateException if the constructor already set a
                    // cause. The catch rethrows it unchanged.
                    th2.initCause((Throwable) object);
                    return th2;
                case 2:
                    Object object4 = constructor.newInstance(object);
                    object4.getClass();
                    return (Throwable) object4;
                default:
                    Object object5 = constructor.newInstance((Object[]) null);
                    object5.getClass();
                    Throwable th3 = (Throwable) object5;
                    th3.initCause((Throwable) object);
                    return th3;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    // Rethrows any throwable, including checked exceptions, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public ExceptionCopier(Constructor constructor, int n) {
        kind = n;
        this.constructor = constructor;
    }
}

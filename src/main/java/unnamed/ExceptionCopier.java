/*
 * Builds a new throwable of the constructor's class from an original one, with kind choosing the
 * constructor shape. Kinds 0 and 2 pass the original as a constructor argument. Kind 1 and the
 * default build from the message or from no arguments, then attach the original with initCause.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;


public final class ExceptionCopier implements Function1 {
    public final int kind;
    public final Constructor constructor;
    @Override
    public final Object invoke(Object original) {
        try {
            switch (this.kind) {
                case 0:
                    return (Throwable) constructor.newInstance(((Throwable) original).getMessage(), original);
                case 1:
                    Throwable withMessage = (Throwable) constructor.newInstance(((Throwable) original).getMessage());
                    withMessage.initCause((Throwable) original);
                    return withMessage;
                case 2:
                    return (Throwable) constructor.newInstance(original);
                default:
                    // A null argument array calls the no-argument constructor.
                    Throwable withoutArguments = (Throwable) constructor.newInstance((Object[]) null);
                    withoutArguments.initCause((Throwable) original);
                    return withoutArguments;
            }
        } catch (Throwable throwable) {
            // Any failure escapes exactly as thrown, without wrapping. Examples are an
            // InvocationTargetException from newInstance, or an IllegalStateException from
            // initCause when the new instance already has a cause.
            throw sneakyThrow(throwable);
        }
    }
    // Rethrows any throwable, including checked exceptions, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public ExceptionCopier(Constructor constructor, int kind) {
        this.kind = kind;
        this.constructor = constructor;
    }
}

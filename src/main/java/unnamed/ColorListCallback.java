package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument callbacks, picked by kind:
 * 2 device id for AppState (App), 3 colour list for ColorMaterialFragment, 4 example list for ExamplesAdapter,
 * 9 product price for CurrencyLabelUpdater (InAppDialog).
 */
public final class ColorListCallback implements Function1<Object, Unit> {
    private final int kind;
    private final Object target;

    public ColorListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object result) {
        switch (kind) {
            case 2:
                // KIND2
                break;
            case 3:
                // KIND3
                break;
            case 4:
                // KIND4
                break;
            default:
                // KIND9
                break;
        }
        return Unit.INSTANCE;
    }
}

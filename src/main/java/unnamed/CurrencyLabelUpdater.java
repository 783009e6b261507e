package unnamed;

import android.widget.Button;

import com.brinerex.dialogs.InAppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a product's price on its purchase button, after the button's own label, while the dialog
 * is still shown. Runs on the UI thread.
 */
public final class CurrencyLabelUpdater implements Function1<String, Unit> {
    private final Button button;
    private final InAppDialog dialog;
    private final CharSequence label;

    public CurrencyLabelUpdater(Button button, InAppDialog dialog) {
        this.button = button;
        this.dialog = dialog;
        this.label = button.getText();
    }

    @Override
    public Unit invoke(String price) {
        if (dialog.isAdded()) {
            button.setText(label + " (" + price + ")");
        }
        return Unit.INSTANCE;
    }
}

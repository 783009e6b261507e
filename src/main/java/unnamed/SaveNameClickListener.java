/*
 * Links the dialog's OK button to its name listener, reading the field only at click time so the
 * latest typed text is used.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinerex.dialogs.AskProjectNameDialog;
import com.google.android.material.textfield.TextInputEditText;

/**
 * OK of the project-name dialog: hands the trimmed name to the dialog's listener.
 */
public final class SaveNameClickListener implements DialogInterface.OnClickListener {
    public final AskProjectNameDialog dialog;
    public final TextInputEditText editText;

    public SaveNameClickListener(AskProjectNameDialog dialog, TextInputEditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // When no listener is set, the text is not read and nothing is passed on.
        if (dialog.listener != null) {
            dialog.listener.onNameChosen(String.valueOf(editText.getText()).trim());
        }
    }
}

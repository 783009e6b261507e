package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the project-name dialog: closes it without saving.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}

/*
 * Delivers one of three results when run, chosen by mode. Mode 0 passes a SynchronousResult's
 * value to the activity's result registry under requestCode. Mode 1 reports a failed IntentSender
 * launch as RESULT_CANCELED, with an Intent that carries the SendIntentException. Any other mode
 * calls DeviceProfileWriter's b.b with requestCode and data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.profileinstaller.DeviceProfileWriter;

public final class ResultRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int requestCode;
    public final Object data;

    /**
     * The parameter order differs from the field order: requestCode comes first and mode second.
     */
    public ResultRunnable(int requestCode, int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                ((ComponentActivity$activityResultRegistry$1) target).dispatchResult(requestCode, ((ActivityResultContract.SynchronousResult) data).getValue());
                return;
            case 1:
                ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1) target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) data;
                // The action and extra are the StartIntentSenderForResult constants, so the
                // cancelled result carries the exception under the key that contract defines.
                registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, new Intent().setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST).putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, sendIntentException));
                return;
            default:
                ((DeviceProfileWriter) target).b.b(requestCode, data);
                return;
        }
    }
}

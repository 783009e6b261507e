package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brinerex.AppState;
import com.brinerex.adapters.ColorListAdapter;
import com.brinerex.adapters.ExamplesAdapter;
import com.brinerex.analytics.LogHelper;
import com.brinerex.data.model.ExampleFile;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.fragments.colorChooser.ColorMaterialFragment;
import com.brinerex.premium.DeviceInfoManager;
import com.fingerprintjs.android.fingerprint.DeviceIdResult;

import org.json.JSONException;

import java.util.List;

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
                // The device id, on the fingerprint's worker thread: the device report (id and installed days) the
                // app keeps; the tree names no server to send it to, so it goes to the log.
                try {
                    Log.i("DeviceInfoManager", DeviceInfoManager.Companion.buildRequestBody(
                            ((DeviceIdResult) result).getDeviceId(),
                            ((AppState) target).installedDays));
                } catch (JSONException e) {
                    LogHelper.Companion.getLogger().recordException(e);
                }
                break;
            case 3:
                // The colours of a category, on the main thread: into the list, unless the fragment's view is gone.
                ColorMaterialFragment colorFragment =
                        (ColorMaterialFragment) target;
                ColorListAdapter colorAdapter = colorFragment.getAdapter();
                if (colorAdapter != null && colorFragment.getView() != null) {
                    @SuppressWarnings("unchecked")
                    List<ItemColorModel> colors =
                            (List<ItemColorModel>) result;
                    colorAdapter.submitList(colors);
                }
                break;
            case 4:
                {
                    // The examples arrive from the disk thread; the adapter takes them on the main thread.
                    ExamplesAdapter adapter = (ExamplesAdapter) target;
                    List<ExampleFile> examples = (List<ExampleFile>) result;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        adapter.setFiles(examples);
                        adapter.notifyDataSetChanged();
                    });
                }
                break;
            default:
                {
                    // The price arrives from the billing client; the label takes it on the main thread.
                    @SuppressWarnings("unchecked")
                    Function1<String, Unit> label = (Function1<String, Unit>) target;
                    new Handler(Looper.getMainLooper()).post(() -> label.invoke((String) result));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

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
                // The device id, on the fingerprint's worker thread: the device report (id and installed days) the
                // app keeps; the tree names no server to send it to, so it goes to the log.
                try {
                    android.util.Log.i("DeviceInfoManager", com.brinerex.premium.DeviceInfoManager.Companion.buildRequestBody(
                            ((com.fingerprintjs.android.fingerprint.DeviceIdResult) result).getDeviceId(),
                            ((com.brinerex.AppState) target).installedDays));
                } catch (org.json.JSONException e) {
                    com.brinerex.analytics.LogHelper.Companion.getLogger().recordException(e);
                }
                break;
            case 3:
                // The colours of a category, on the main thread: into the list, unless the fragment's view is gone.
                com.brinerex.fragments.colorChooser.ColorMaterialFragment colorFragment =
                        (com.brinerex.fragments.colorChooser.ColorMaterialFragment) target;
                com.brinerex.adapters.ColorListAdapter colorAdapter = colorFragment.getAdapter();
                if (colorAdapter != null && colorFragment.getView() != null) {
                    @SuppressWarnings("unchecked")
                    java.util.List<com.brinerex.data.model.ItemColorModel> colors =
                            (java.util.List<com.brinerex.data.model.ItemColorModel>) result;
                    colorAdapter.submitList(colors);
                }
                break;
            case 4:
                {
                    // The examples arrive from the disk thread; the adapter takes them on the main thread.
                    com.brinerex.adapters.ExamplesAdapter adapter = (com.brinerex.adapters.ExamplesAdapter) target;
                    java.util.List<com.brinerex.data.model.ExampleFile> examples = (java.util.List<com.brinerex.data.model.ExampleFile>) result;
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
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
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> label.invoke((String) result));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

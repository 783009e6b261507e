/*
 * Counts app launches in the "RateThisApp" shared preferences and shows a rate-the-app prompt once
 * the app has had enough use. onCreate must run at each start before promptIfDue: it loads the
 * stored counters into static fields, and promptIfDue reads those fields. The prompt appears when
 * the user has not opted out, the app has had at least five launches, and both the install time
 * and the last "later" are at least three days past. Yes and No opt out for good. Later and cancel
 * restart the counting.
 */
package com.brinerex.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.brinerex.R;
import com.brinerex.activities.BaseActivity;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.analytics.ILogHelper;
import com.brinerex.analytics.LogHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RateThisApp {

    public static Date firstLaunchDate = new Date();
    /**
     * Stays 0 until onCreate runs, so promptIfDue does nothing before then.
     */
    public static int launchCount = 0;
    public static boolean optedOut = false;
    /**
     * Loads as time zero when "later" was never chosen, so that gap check passes from the start.
     */
    public static Date askLaterDate = new Date();

    /**
     * A weak reference, so it does not keep a closed dialog alive; null before the first prompt.
     */
    public static WeakReference<Dialog> dialogRef = null;

    /**
     * Called at every start of the app: counts the launch and loads the stored counters into the
     * fields above. The install date is stored on the first start.
     */
    public static void onCreate(Context context) {
        final SharedPreferences pref = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        long installDate = pref.getLong("rta_install_date", 0L);
        // 0 means no install date is stored yet, so the first start records the current time.
        if (installDate == 0L) installDate = System.currentTimeMillis();
        // Includes the current launch, so the very first start stores 1.
        launchCount = pref.getInt("rta_launch_times", 0) + 1;
        editor.putLong("rta_install_date", installDate);
        editor.putInt("rta_launch_times", launchCount);
        editor.apply();
        firstLaunchDate = new Date(installDate);
        optedOut = pref.getBoolean("rta_opt_out", false);
        askLaterDate = new Date(pref.getLong("rta_ask_later_date", 0L));
    }

    public static void promptIfDue(BaseActivity activity) {
        // The fifth launch is the earliest that can prompt.
        if (!optedOut && launchCount >= 5) {

            Date now = new Date();

            // Both differences are in milliseconds.
            long msSinceFirstLaunch = now.getTime() - firstLaunchDate.getTime();
            long msSinceAskedLater = now.getTime() - askLaterDate.getTime();
            // 259,200,000 ms; int arithmetic stays in range only up to about 24 days.
            long threeDays = 1000 * 60 * 60 * 24 * 3;

            // Example: installed four days ago and never deferred gives two gaps of at least three
            // days, so the dialog is shown.
            if ((msSinceFirstLaunch >= threeDays) && (msSinceAskedLater >= threeDays)) {

                // Create a dialog builder.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);


                // Open a dialog if it's not already open.
                boolean doShow = dialogRef == null || dialogRef.get() == null;
                if(doShow) {
                    final ILogHelper log = LogHelper.Companion.getLogger();
                    log.logEventOnly(AnalyticEvents.RATE_DIALOG_OPEN);

                    // Title and message
                    builder.setTitle(R.string.rta_dialog_title);
                    builder.setMessage(R.string.rta_dialog_message);

                    builder.setPositiveButton(R.string.rta_dialog_ok, (DialogInterface dialog, int which) -> {

                        //"yes" button pressed.
                        String packageName = activity.getPackageName();
                        // The market scheme targets the store app; if nothing handles it, the web
                        // page is opened instead.
                        String url = "market://details?id=" + packageName;
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            //if market app is not installed
                            activity.startActivity(new Intent(Intent.ACTION_VIEW
                                    , Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        final SharedPreferences.Editor editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("rta_opt_out", true);
                        editor.apply();
                        // Sets the static field as well, so the running session stops prompting
                        // without reloading the preferences.
                        RateThisApp.optedOut = true;
                        LogHelper.Companion.getLogger().logEventOnly(AnalyticEvents.RATE_DIALOG_YES);

                    });
                    // Later resets the stored install date and launch count and records now as the
                    // ask-later time, in the preferences and in askLaterDate.
                    builder.setNeutralButton(R.string.rta_dialog_cancel, (DialogInterface dialog, int which) -> {
                                          // "Later" button pressed.
                                          SharedPreferences.Editor editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                                          // With these keys removed, the next onCreate behaves
                                          // like a first start: the install time becomes that
                                          // moment and the count becomes 1. Five more launches are
                                          // then needed again.
                                          editor.remove("rta_install_date");
                                          editor.remove("rta_launch_times");
                                          editor.apply();

                                          editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                                          editor.putLong("rta_ask_later_date", System.currentTimeMillis());
                                          editor.apply();
                                          // Blocks prompts in this session for three days, because
                                          // the in-memory launch count and install date are not
                                          // reset.
                                          RateThisApp.askLaterDate = new Date();
                                          LogHelper.Companion.getLogger().logEventOnly(AnalyticEvents.RATE_DIALOG_LATER);
                                      });

                    builder.setNegativeButton(R.string.rta_dialog_no, (DialogInterface dialog, int which) -> {
                        // "No" button pressed.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("rta_opt_out", true);
                        editor.apply();
                        RateThisApp.optedOut = true;
                        LogHelper.Companion.getLogger().logEventOnly(AnalyticEvents.RATE_DIALOG_NO);

                    });
                    // A cancel, such as back or a touch outside the dialog, resets the counters
                    // the same way Later does, but logs no event.
                    builder.setOnCancelListener((DialogInterface dialog) -> {
                                SharedPreferences.Editor editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                                editor.remove("rta_install_date");
                                editor.remove("rta_launch_times");
                                editor.apply();

                                editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                                editor.putLong("rta_ask_later_date", System.currentTimeMillis());
                                editor.apply();
                                RateThisApp.askLaterDate = new Date();
                            });
                    builder.setOnDismissListener((DialogInterface dialog) -> {
                                // Runs after any button press or cancel, so the next due call can
                                // show the dialog again.
                                dialogRef.clear();
                            });


                    // Show the dialog.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialogRef = new WeakReference<>(dialog);
                }
            }
        }
    }
}

/*
 * Shows a dialog with a rating bar in a preference screen, records the chosen rating to analytics,
 * then opens the app's store listing for high ratings or shows a toast for lower ones.
 * onBindDialogView must run before onDialogClosed, because it stores the rating bar that
 * onDialogClosed reads.
 */
package com.brinerex.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.brinerex.R;
import com.brinerex.analytics.AnalyticEvents;
import com.brinerex.analytics.AnalyticUserProp;
import com.brinerex.analytics.ILogHelper;
import com.brinerex.analytics.LogHelper;

public final class RateDialogPreference extends DialogPreference {
    private final ILogHelper analytics = LogHelper.Companion.getLogger();
    public RatingBar ratingBar;

    public RateDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws at construction if attrs is null.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        setDialogLayoutResource(R.layout.dialog_rating);
        setPositiveButtonText(android.R.string.ok);
    }

    private final void openStorePage() {
            // The same package name goes into both the store-app URI and the web fallback URI.
            String packageName = getContext().getPackageName();
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // No store app installed: open the store page in a browser instead.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "view.ratingBar");
        // Replaced each time the dialog view is bound, so it always points at the bar currently
        // shown.
        this.ratingBar = ratingBar;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Closing the dialog any way other than the OK button records nothing.
        if (!positiveResult) {
            return;
        }
        RatingBar bar = this.ratingBar;
        if (bar == null) {
            // Throws if no dialog view was ever bound.
            Intrinsics.throwUninitializedPropertyAccessException("ratingBar");
        }
        float rating = bar.getRating();
        // The int cast truncates, so a rating of 3.5 is logged as 3 while the user property stores
        // "3.5".
        this.analytics.logEventWithInt(AnalyticEvents.RATE_APP, "value", (int) rating);
        this.analytics.setUserProperty(AnalyticUserProp.RATING, String.valueOf(rating));
        // A rating of 4.0 or more opens the store; 3.5 falls through to a toast ending in "(3.5)".
        if (rating >= 4) {
            openStorePage();
            return;
        }
        String resultString = getContext().getString(R.string.rate_title) + " "
                + getContext().getString(R.string.app_name) + " (" + rating + ")";
        Toast.makeText(getContext(), resultString, Toast.LENGTH_SHORT).show();
    }
}

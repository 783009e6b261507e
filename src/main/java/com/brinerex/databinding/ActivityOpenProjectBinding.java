package com.brinerex.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brinerex.widgets.AutoFitRecyclerView;

/**
 * Keeps only the empty-state text and the list. The rootView argument is not stored.
 */
public final class ActivityOpenProjectBinding implements ViewBinding {
    public final TextView emptyView;

    public final AutoFitRecyclerView recyclerView;

    public ActivityOpenProjectBinding(LinearLayout rootView, TextView emptyView, AutoFitRecyclerView recyclerView) {
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}

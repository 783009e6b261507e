/*
 * Binds activity_open_project's empty-state TextView and AutoFitRecyclerView. inflate creates the
 * layout without a parent and hands it to bind, which looks up both children in order and throws
 * NullPointerException naming the first missing ID.
 */
package com.brinerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;
import com.brinerex.widgets.AutoFitRecyclerView;

/**
 * The views of activity_open_project: the empty-state text and the list under the toolbar.
 */
public final class ActivityOpenProjectBinding implements ViewBinding {
    public final TextView emptyView;

    public final AutoFitRecyclerView recyclerView;
    private final LinearLayout rootView;

    public ActivityOpenProjectBinding(LinearLayout rootView, TextView emptyView, AutoFitRecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOpenProjectBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_open_project, null, false));
    }

    /**
     * rootView must be the layout's LinearLayout root; any other type fails the cast with
     * ClassCastException after both lookups succeed.
     */
    public static ActivityOpenProjectBinding bind(View rootView) {
        // id tracks the current lookup, so a missing recycler_view yields a message with its
        // resource name rather than empty_view's.
        int id = R.id.empty_view;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.recycler_view;
            AutoFitRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ActivityOpenProjectBinding((LinearLayout) rootView, emptyView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

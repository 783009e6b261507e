package com.brinerex.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only recyclerView and contentLayout. rootView, groupsSpinner and btnAddTexture are passed
 * in but dropped.
 */
public final class FragmentChooseTextureBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public FragmentChooseTextureBinding(LinearLayout rootView, AppCompatSpinner groupsSpinner, RecyclerView recyclerView, Button btnAddTexture, LinearLayout contentLayout) {
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }
}

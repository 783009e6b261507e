/*
 * Binds fragment_choose_texture's category spinner, materials list, add-image button and
 * placeholder. inflate builds the layout against the given parent, attaches it only on request,
 * and passes the root to bind. bind finds the four children in order and throws
 * NullPointerException naming the first missing one.
 */
package com.brinerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;

/**
 * The views of fragment_choose_texture: the category spinner, the add-image button and the colour list with its
 * holder.
 */
public final class FragmentChooseTextureBinding implements ViewBinding {
    public final LinearLayout placeholder;

    public final RecyclerView materialsList;
    public final AppCompatSpinner categoriesSpinner;
    public final Button addTexturePlaceholder;
    private final LinearLayout rootView;

    /**
     * Parameter order differs from the field order, so positional callers must follow this
     * signature.
     */
    public FragmentChooseTextureBinding(LinearLayout rootView, AppCompatSpinner categoriesSpinner, RecyclerView materialsList, Button addTexturePlaceholder, LinearLayout placeholder) {
        this.rootView = rootView;
        this.categoriesSpinner = categoriesSpinner;
        this.addTexturePlaceholder = addTexturePlaceholder;
        this.materialsList = materialsList;
        this.placeholder = placeholder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChooseTextureBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters but the view is not attached here, so the next line
        // can add it only when requested.
        View root = inflater.inflate(R.layout.fragment_choose_texture, parent, false);
        // attachToParent true needs a non-null parent, or this addView call throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentChooseTextureBinding bind(View rootView) {
        // id is updated before each lookup, so the exception names the view that was not found;
        // for example, a missing placeholder leaves id at R.id.placeholder.
        int id = R.id.categories_spinner;
        AppCompatSpinner categoriesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (categoriesSpinner != null) {
            id = R.id.materials_list;
            RecyclerView materialsList = ViewBindings.findChildViewById(rootView, id);
            if (materialsList != null) {
                id = R.id.add_texture_placeholder;
                Button addTexturePlaceholder = ViewBindings.findChildViewById(rootView, id);
                if (addTexturePlaceholder != null) {
                    id = R.id.placeholder;
                    LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
                    if (placeholder != null) {
                        // The root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException.
                        return new FragmentChooseTextureBinding((LinearLayout) rootView, categoriesSpinner, materialsList, addTexturePlaceholder, placeholder);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

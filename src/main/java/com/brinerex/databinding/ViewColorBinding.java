/*
 * Binds view_color's image and name text. bind finds color_image, then color_name_text, throws
 * NullPointerException with the resource name of the first one missing, and casts the root to
 * LinearLayout.
 */
package com.brinerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;

/**
 * The views of view_color: the swatch image and its name.
 */
public final class ViewColorBinding implements ViewBinding {
    public final ImageView colorImage;
    public final TextView colorNameText;
    private final LinearLayout rootView;

    public ViewColorBinding(LinearLayout rootView, ImageView colorImage, TextView colorNameText) {
        this.rootView = rootView;
        this.colorImage = colorImage;
        this.colorNameText = colorNameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewColorBinding bind(View rootView) {
        // id moves to each view before its lookup, so a missing color_name_text reports that ID
        // and not color_image.
        int id = R.id.color_image;
        ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
        if (colorImage != null) {
            id = R.id.color_name_text;
            TextView colorNameText = ViewBindings.findChildViewById(rootView, id);
            if (colorNameText != null) {
                // A root that is not a LinearLayout throws ClassCastException here.
                return new ViewColorBinding((LinearLayout) rootView, colorImage, colorNameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

package com.brinerex.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Only colorImage is stored. The textColor argument is discarded.
 */
public final class ViewColorBinding implements ViewBinding {
    public final ImageView colorImage;

    public ViewColorBinding(ImageView colorImage, TextView textColor) {
        this.colorImage = colorImage;
    }
}

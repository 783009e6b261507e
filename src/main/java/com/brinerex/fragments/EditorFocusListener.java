package com.brinerex.fragments;

import android.view.View;

/**
 * Package-private listener whose method body throws on every call.
 */
class EditorFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        throw null;
    }
}

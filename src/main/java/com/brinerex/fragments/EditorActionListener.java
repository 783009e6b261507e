package com.brinerex.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Package-private listener whose method body throws on every call.
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        throw null;
    }
}

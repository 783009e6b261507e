package com.brinerex.databinding;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
}

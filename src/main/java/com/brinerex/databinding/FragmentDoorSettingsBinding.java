package com.brinerex.databinding;

import androidx.viewbinding.ViewBinding;

public final class FragmentDoorSettingsBinding implements ViewBinding {
}

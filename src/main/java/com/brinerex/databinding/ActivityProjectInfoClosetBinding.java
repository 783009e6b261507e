package com.brinerex.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityProjectInfoClosetBinding implements ViewBinding {
}

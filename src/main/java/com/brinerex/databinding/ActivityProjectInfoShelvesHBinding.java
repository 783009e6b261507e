package com.brinerex.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityProjectInfoShelvesHBinding implements ViewBinding {
}

package com.brinerex.databinding;

import androidx.viewbinding.ViewBinding;

public final class ContainerChooseColorBinding implements ViewBinding {
}

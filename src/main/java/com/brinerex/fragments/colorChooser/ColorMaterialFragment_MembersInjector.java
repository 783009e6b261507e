package com.brinerex.fragments.colorChooser;

import dagger.MembersInjector;

/**
 * Dagger member injector for ColorMaterialFragment, with no injected members declared.
 */
public final class ColorMaterialFragment_MembersInjector implements MembersInjector<ColorMaterialFragment> {
}

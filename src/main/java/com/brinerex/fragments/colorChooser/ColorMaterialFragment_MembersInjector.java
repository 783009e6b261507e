/*
 * Holds a provider for ColorsDataSource and, on each injectMembers call, asks it for a value and
 * writes that value straight into the fragment's colorsDataSource field, so the fragment must
 * already exist before injection.
 */
package com.brinerex.fragments.colorChooser;

import com.brinerex.data.source.ColorsDataSource;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Dagger member injector for ColorMaterialFragment: sets its one injected member, colorsDataSource.
 */
public final class ColorMaterialFragment_MembersInjector implements MembersInjector<ColorMaterialFragment> {
    private final Provider<ColorsDataSource> colorsDataSourceProvider;

    public ColorMaterialFragment_MembersInjector(Provider<ColorsDataSource> colorsDataSourceProvider) {
        this.colorsDataSourceProvider = colorsDataSourceProvider;
    }

    @Override
    public void injectMembers(ColorMaterialFragment instance) {
        // The provider is queried again on every call, so each injected instance gets whatever
        // get() returns at that moment.
        instance.colorsDataSource = colorsDataSourceProvider.get();
    }
}

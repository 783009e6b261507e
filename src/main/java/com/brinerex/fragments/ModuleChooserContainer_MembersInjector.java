/*
 * Dagger members injector for ModuleChooserContainer; it only rejects a null instance and assigns
 * no fields.
 */
package com.brinerex.fragments;

import dagger.MembersInjector;

public final class ModuleChooserContainer_MembersInjector implements MembersInjector<ModuleChooserContainer> {
    @Override
    public void injectMembers(ModuleChooserContainer instance) {
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
    }

}

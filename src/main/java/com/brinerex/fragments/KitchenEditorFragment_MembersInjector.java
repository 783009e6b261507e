/*
 * Dagger members injector for KitchenEditorFragment; it only rejects a null instance and assigns
 * no fields.
 */
package com.brinerex.fragments;

import dagger.MembersInjector;

public final class KitchenEditorFragment_MembersInjector implements MembersInjector<KitchenEditorFragment> {
    @Override
    public void injectMembers(KitchenEditorFragment instance) {
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
    }

}

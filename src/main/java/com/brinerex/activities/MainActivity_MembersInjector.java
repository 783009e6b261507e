package com.brinerex.activities;

import dagger.MembersInjector;

/**
 * Checks the instance for null only; the hand-written DaggerAppComponent sets the fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    @Override
    public void injectMembers(MainActivity instance) {
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
    }
}

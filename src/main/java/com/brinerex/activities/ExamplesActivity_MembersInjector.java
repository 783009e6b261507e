package com.brinerex.activities;

import dagger.MembersInjector;

/**
 * Checks the instance for null only; the hand-written DaggerAppComponent sets the fields.
 */
public final class ExamplesActivity_MembersInjector implements MembersInjector<ExamplesActivity> {
    @Override
    public void injectMembers(ExamplesActivity instance) {
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
    }
}

/*
 * Dagger factory whose get returns the app field of its module as the Context on each call.
 */
package com.brinerex;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideContextFactory implements Factory<Context> {

    public final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        return module.app;
    }
}

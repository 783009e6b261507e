/*
 * Dagger factory whose single shared instance lives in a holder class that is initialized on first
 * access; each get call builds a new HistoryHelper.
 */
package com.brinerex.helpers;

import dagger.internal.Factory;

public final class HistoryHelper_Factory implements Factory<HistoryHelper> {

    public static HistoryHelper_Factory create() {
        return HistoryHelper_Factory.InstanceHolder.INSTANCE;
    }

    @Override
    public final HistoryHelper get() {
        return new HistoryHelper();
    }

    public static final class InstanceHolder {
        public static final HistoryHelper_Factory INSTANCE = new HistoryHelper_Factory();
    }
}

/*
 * Dagger factory that builds a new ColorsDataSource on every get(), passing the Context and
 * AppExecutors its two providers return at that moment; nothing is cached, so each call asks both
 * providers again.
 */
package com.brinerex.data.source;

import android.content.Context;

import com.brinerex.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ColorsDataSource_Factory implements Factory<ColorsDataSource> {
   public final Provider<Context> contextProvider;
   public final Provider<AppExecutors> appExecutorsProvider;

   public ColorsDataSource_Factory(Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider) {
      this.contextProvider = contextProvider;
      this.appExecutorsProvider = appExecutorsProvider;
   }

   @Override
   public ColorsDataSource get() {
      return new ColorsDataSource(this.contextProvider.get(), this.appExecutorsProvider.get());
   }
}

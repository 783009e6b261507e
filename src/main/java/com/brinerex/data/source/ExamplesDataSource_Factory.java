/*
 * Dagger factory that builds a new ExamplesDataSource on every get(), passing the Context and
 * AppExecutors its two providers return at that moment; nothing is cached, so each call asks both
 * providers again.
 */
package com.brinerex.data.source;

import android.content.Context;

import com.brinerex.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExamplesDataSource_Factory implements Factory<ExamplesDataSource> {
   public final Provider<Context> contextProvider;
   public final Provider<AppExecutors> appExecutorsProvider;

   public ExamplesDataSource_Factory(Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider) {
      this.contextProvider = contextProvider;
      this.appExecutorsProvider = appExecutorsProvider;
   }

   @Override
   public ExamplesDataSource get() {
      return new ExamplesDataSource(this.contextProvider.get(), this.appExecutorsProvider.get());
   }
}

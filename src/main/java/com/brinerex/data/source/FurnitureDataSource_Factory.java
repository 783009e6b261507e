/*
 * Dagger factory that builds a new FurnitureDataSource on every get() from the Context its single
 * provider returns at that call.
 */
package com.brinerex.data.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FurnitureDataSource_Factory implements Factory<FurnitureDataSource> {
   public final Provider<Context> contextProvider;

   public FurnitureDataSource_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public FurnitureDataSource get() {
      return new FurnitureDataSource(this.contextProvider.get());
   }
}

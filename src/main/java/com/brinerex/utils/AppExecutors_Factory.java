/*
 * Dagger factory for AppExecutors: create returns one shared factory, held lazily in
 * InstanceHolder, while get builds a new AppExecutors on every call.
 */
package com.brinerex.utils;

import dagger.internal.Factory;

public final class AppExecutors_Factory implements Factory<AppExecutors> {

  public static AppExecutors_Factory create() {
    return AppExecutors_Factory.InstanceHolder.INSTANCE;
  }

  @Override
  public AppExecutors get() {
    return new AppExecutors();
  }

  public static final class InstanceHolder {
    public static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();
  }
}

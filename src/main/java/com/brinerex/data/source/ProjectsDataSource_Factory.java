/*
 * Dagger Factory type for ProjectsDataSource, taking no providers.
 */
package com.brinerex.data.source;

import dagger.internal.Factory;

public final class ProjectsDataSource_Factory implements Factory<ProjectsDataSource> {
   @Override
   public ProjectsDataSource get() {
      throw null;
   }
}

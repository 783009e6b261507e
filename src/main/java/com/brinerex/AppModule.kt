/*
 * Dagger module that holds the App instance as a public field.
 */
package com.brinerex

import dagger.Module

@Module
class AppModule(@JvmField val app: App)

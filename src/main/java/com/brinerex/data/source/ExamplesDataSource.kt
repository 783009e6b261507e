/*
 * Singleton-scoped holder of a Context and AppExecutors; it declares no further members.
 */
package com.brinerex.data.source

import android.content.Context
import com.brinerex.utils.AppExecutors
import javax.inject.Singleton

@Singleton
class ExamplesDataSource(
    val context: Context,
    val appExecutors: AppExecutors
)

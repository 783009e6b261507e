/*
 * Abstracts analytics event logging, user properties and exception reporting, so callers depend on
 * this contract; LogHelper supplies the implementation that getLogger returns.
 */
package com.brinerex.analytics

import android.content.Context
import android.os.Bundle

interface ILogHelper {
    fun initialize(context: Context)
    fun logEvent(event: AnalyticEvents, bundle: Bundle)
    fun logEventOnly(event: AnalyticEvents)
    fun logEventWithInt(event: AnalyticEvents, key: String?, value: Int)
    fun recordException(e: Exception)
    fun setUserProperty(property: AnalyticUserProp?, value: String)
    fun logSplitValue(value: String?)
}

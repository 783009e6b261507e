/*
 * Sends analytics events and user properties to Firebase Analytics, and exceptions to Firebase
 * Crashlytics, behind ILogHelper. Every event helper builds a Bundle and passes it to logEvent.
 * logEvent silently drops events until initialize has supplied a context, but recordException
 * needs no initialize. One shared instance is reached through getLogger.
 */
package com.brinerex.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogHelper : ILogHelper {

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Shared by every logEventOnly call; nothing in this class writes to it, so it stays empty.
     */
    private val emptyBundle = Bundle()

    override fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun logEvent(event: AnalyticEvents, bundle: Bundle) {
        firebaseAnalytics?.logEvent(event.eventName, bundle)
    }

    override fun logEventOnly(event: AnalyticEvents) {
        logEvent(event, emptyBundle)
    }

    override fun logEventWithInt(event: AnalyticEvents, key: String?, value: Int) {
        val bundle = Bundle()
        bundle.putInt(key, value)
        logEvent(event, bundle)
    }

    override fun recordException(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun setUserProperty(property: AnalyticUserProp?, value: String) {
        // Skipped before initialize; once initialized, a null property throws NullPointerException
        // here.
        firebaseAnalytics?.setUserProperty(property!!.propName, value)
    }

    override fun logSplitValue(value: String?) {
        val bundle = Bundle()
        bundle.putString("split_value", value)
        logEvent(AnalyticEvents.SPLIT_SECTION, bundle)
    }

    companion object {

        val instanceLazy = lazy { Holder.instance }

        fun getLogger(): ILogHelper = instanceLazy.value

    }

    object Holder {
        @JvmField val instance = LogHelper()
    }
}

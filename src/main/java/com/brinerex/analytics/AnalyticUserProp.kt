package com.brinerex.analytics

/**
 * User properties set through LogHelper; propName is the analytics name.
 */
enum class AnalyticUserProp(val propName: String) {
    INSTALLED_DAYS("installed_days"),
    PREMIUM("premium"),
    RATING("rating")
}

package com.brinerex.helpers

import com.brinerex.dialogs.RateThisApp

import kotlinx.coroutines.delay

private suspend fun ProjectFileHelper.saveProjectAsRating() {
    // Suspends for 500 ms without blocking the thread before the rating prompt.
    delay(500)
    RateThisApp.promptIfDue(activity)
}

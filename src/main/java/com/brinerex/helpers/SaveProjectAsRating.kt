package com.brinerex.helpers

import com.brinerex.dialogs.RateThisApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun ProjectFileHelper.promptRatingAfterDelay() {
    // Suspends for 500 ms without blocking the thread before the rating prompt.
    delay(500)
    RateThisApp.promptIfDue(activity)
}

// Started after Save As: the rating prompt shows on the main thread once the delay has passed.
fun ProjectFileHelper.promptRatingAfterSave() = GlobalScope.launch(Dispatchers.Main) { promptRatingAfterDelay() }

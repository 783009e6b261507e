package com.brinerex.analytics

object Crashes {

    /**
     * Built on the first read of value, and that same ILogHelper is returned on every later
     * read.
     */
    val helperLazy: Lazy<ILogHelper> = lazy { LogHelper.getLogger() }

}

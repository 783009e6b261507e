/*
 * Runs submitted tasks one after another, in submission order, on the single background thread
 * owned here.
 */
package com.brinerex.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DiskIOThreadExecutor : Executor
{
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun execute(runnable: Runnable)
    {
        executor.execute(runnable)
    }

} // DiskIOThreadExecutor

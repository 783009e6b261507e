/*
 * Holds two shared executors: one runs tasks in order on one background thread, the other posts
 * them to the Android main thread.
 */
package com.brinerex.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import javax.inject.Singleton

@Singleton
class AppExecutors
{
    class MainThreadExecutor : Executor
    {
        val handler: Handler = Handler(Looper.getMainLooper())
        override fun execute(runnable: Runnable)
        {
            // Posting queues the task on the main looper, so it runs later even when called from
            // the main thread.
            handler.post(runnable)
        }
    }

    val diskIoExecutor: DiskIOThreadExecutor
    val mainExecutor: Executor

    init
    {
        diskIoExecutor = DiskIOThreadExecutor()
        mainExecutor = MainThreadExecutor()
    }
}

/*
 * Gives a coroutine scope that runs on the main dispatcher under one shared Job, so cancel() stops
 * every coroutine launched from it at once.
 */
package np.com.geniussystems.android.cdr.lib

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class CdrScope : CoroutineScope {
    private val job: Job = Job()

    fun cancel() {
        job.cancel()
    }

    /**
     * The context is rebuilt on each read, but it always carries the same job, so cancellation
     * reaches every child.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job)
}

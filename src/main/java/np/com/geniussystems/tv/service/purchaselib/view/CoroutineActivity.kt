/*
 * An activity that is its own CoroutineScope. Coroutines launched from it run on the main thread
 * under a Job that onCreate creates and onDestroy cancels, which also cancels any coroutine still
 * running.
 */
package np.com.geniussystems.tv.service.purchaselib.view

import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

open class CoroutineActivity : PurchaseActivity(), CoroutineScope {
    private lateinit var job: Job

    /**
     * Reading this before onCreate throws, because job is still uninitialized.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}

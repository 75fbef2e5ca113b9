/*
 * Gives a Service a main-dispatcher coroutine scope tied to its life: a new Job in onCreate,
 * cancelled in onDestroy, so launched coroutines stop with the service.
 */
package np.com.androidtv.appUpdate

import android.app.Service

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

abstract class ScopedService : Service(), CoroutineScope {

    private lateinit var job: Job

    override fun onCreate() {
        super.onCreate()
        job = Job()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(job)

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}

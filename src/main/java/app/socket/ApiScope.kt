package app.socket

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import np.com.geniussystems.wss.model.serverconfig.ServerConfig

/**
 * Coroutine scope for socket API calls.
 */
class ApiScope(
    context: Context,
    private var serverConfig: ServerConfig,
) : CoroutineScope {

    // Coroutine scope
    private val job: Job = Job()
    /**
     * This is a getter, so Dispatchers.Main is read on each access and combined with the one job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var activeJob: Job? = null
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    /**
     * Cancel active job.
     */
    fun cancelRequests() {
        // Cancels all work started in this scope and all queued requests; the scope stays usable.
        activeJob?.cancel()
        job.cancelChildren()
        requestQueue.cancelAll(RequestQueue.RequestFilter { true })
    }

}

/*
 * Fragment base that runs coroutines on the main thread under a job created in onCreate and
 * cancelled in onDestroy.
 */
package np.com.androidtv.ui.tvShows.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class ScopedFragment : Fragment(), CoroutineScope {

    private lateinit var job: Job
    /**
     * Reading this before onCreate throws, because the lateinit job is unset.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}

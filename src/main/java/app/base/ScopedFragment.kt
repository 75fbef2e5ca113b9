package app.base

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Leanback fragment that provides a CoroutineScope on the main dispatcher,
 * backed by a Job that is cancelled when the fragment is destroyed.
 */
open class ScopedFragment : VerticalGridSupportFragment(), CoroutineScope {
    /**
     * Set in onCreate; reading coroutineContext before that throws.
     */
    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create the job that all coroutines of this fragment run under
        job = Job()
    }

    /**
     * The scope follows onCreate/onDestroy, not the view lifecycle, so coroutines can still run
     * after onDestroyView.
     */
    override fun onDestroy() {
        // Cancel all child coroutines on fragment destroy
        job.cancel()
        super.onDestroy()
    }
}

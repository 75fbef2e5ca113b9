package app.base

import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import np.com.androidtv.utils.CardRowsFragment

/**
 * Card rows screen that provides a CoroutineScope on the main dispatcher,
 * backed by a Job that is cancelled when the fragment is destroyed.
 */
open class ScopedActivity : CardRowsFragment(), CoroutineScope {
    /**
     * lateinit: reading coroutineContext before onCreate throws.
     */
    private lateinit var job: Job

    /**
     * Rebuilt on every read from the current job, so launches after onDestroy get a cancelled job
     * and never run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create the job that all coroutines of this screen run under
        job = Job()
    }

    override fun onDestroy() {
        // Cancel all child coroutines on destroy
        job.cancel()
        super.onDestroy()
    }
}

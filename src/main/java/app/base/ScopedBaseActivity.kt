package app.base

import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * BaseActivity that provides a CoroutineScope on the main dispatcher,
 * backed by a Job that is cancelled when the activity is destroyed.
 */
open class ScopedBaseActivity : BaseActivity(), CoroutineScope {
    /**
     * Set in onCreate; reading coroutineContext before that throws.
     */
    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        // After cancel, any later launch in this scope starts cancelled and does not run.
        job.cancel()
        super.onDestroy()
    }
}

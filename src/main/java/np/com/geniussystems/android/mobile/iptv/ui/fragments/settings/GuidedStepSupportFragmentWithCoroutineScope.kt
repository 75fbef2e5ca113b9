/*
 * Gives a guided-step fragment a main-thread coroutine scope that is tied to its lifetime. The job
 * is made in onCreate and cancelled in onDestroy, which stops every coroutine launched in this
 * scope.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.settings

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

open class GuidedStepSupportFragmentWithCoroutineScope : GuidedStepSupportFragment(),
    CoroutineScope {

    private lateinit var job: Job

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException, because the job is
     * lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled job cannot be restarted; a new one is made only on the next onCreate.
        job.cancel()
    }

}

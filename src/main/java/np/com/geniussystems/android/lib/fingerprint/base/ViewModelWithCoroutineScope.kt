/*
 * Gives view models a main-thread coroutine scope tied to one job.
 */
package np.com.geniussystems.android.lib.fingerprint.base

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class ViewModelWithCoroutineScope : ViewModel(), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        // Cancels the coroutines launched in this scope when the view model is cleared.
        job.cancel()
        super.onCleared()
    }
}

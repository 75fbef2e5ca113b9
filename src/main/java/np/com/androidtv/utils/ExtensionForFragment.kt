/*
 * Helpers that tie work to the fragment's view lifecycle rather than to the fragment itself. Each
 * one watches viewLifecycleOwnerLiveData. Whenever a non-null owner appears while the fragment is
 * added and has a view, it launches the block in that owner's scope or attaches the observer. This
 * repeats each time the view is created again.
 */
package np.com.androidtv.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.launchWithViewLifecycleOwner(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
        if (lifecycleOwner != null && isAdded && view != null) {
            lifecycleOwner.lifecycleScope.launch { block() }
        }
    }
}

fun <T> Fragment.observeWithViewLifecycle(data: LiveData<T>?, observer: Observer<T>) {
    viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
        if (lifecycleOwner != null && isAdded && view != null && data != null) {
            // When data is null, nothing is attached.
            data.observe(lifecycleOwner, observer)
        }
    }
}

package np.com.geniussystems.android.stb.lib.login.utils

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * # SingleEventLiveData
 * It only gives data if observed first time. By observing first time and using [setValue].
 * Other observer won't get data on [setValue] once it is observed.
 */
@Keep
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Set by every set or post and cleared by the first wrapped observer to see it, so each value
     * reaches one observer once.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer {
            // Atomic swap lets only one observer win when several are registered.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}

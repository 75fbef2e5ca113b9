/*
 * LiveData that hands each set value to only one observer callback. setValue marks the value
 * pending, and the first wrapping observer to clear that flag passes the value on. Other
 * observers, and later subscriptions to the same value, receive nothing.
 */
package np.com.androidtv.ui.tvShows;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData2<T> extends MutableLiveData<T> {

    // Set on each new value and cleared by the first observer callback that consumes it.
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }


    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}

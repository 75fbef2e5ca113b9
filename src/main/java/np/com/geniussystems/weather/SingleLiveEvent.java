/*
 * Each observer is wrapped so that one setValue reaches at most one observer. setValue raises the
 * shared pending flag, and the first wrapped observer to see it clears the flag and passes the
 * value on.
 */
package np.com.geniussystems.weather;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Result is not used
        hasActiveObservers();

        // Forward a value only once per setValue call
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // This is an atomic test-and-clear. With two observers registered, only the first
                // one to run gets the value and the second sees false.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}

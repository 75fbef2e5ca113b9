package np.com.geniussystems.weather;

import androidx.lifecycle.n_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends x_2<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(n_2 owner, final y_2<? super T> observer) {
        // Result is not used
        hasActiveObservers();

        // Forward a value only once per setValue call
        super.observe(owner, new y_2<T>() {
            @Override
            public void onChanged(T t) {
                // Atomic test-and-clear: across all observers, only the first one to run after
                // each setValue receives the value.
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

/*
 * Wraps a lambda as a LiveData Observer. equals and hashCode go by the wrapped function, so two
 * wrappers around the same lambda count as one observer, for example when removing it.
 */
package np.com.androidtv.ui.livetv.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter and holds an equal delegate.
        return other is Observer<*> && (other as? FunctionAdapter)?.getFunctionDelegate() == this.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}

/*
 * Keeps one current Context and calls each registered listener when a new one is set, including a
 * listener added later, which is called at once if a context is already held; clearContext drops
 * the context without calling listeners.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun getContext(): Context? {
        return this.context
    }

    fun addListener(listener: OnContextAvailableListener) {
        // A listener added here may also be called again by a later setContext.
        context?.let {
            listener.onContextAvailable(it)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }

    fun clearContext() {
        this.context = null
    }
}

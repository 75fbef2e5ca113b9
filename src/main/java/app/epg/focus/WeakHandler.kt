/*
 * Handler that holds its target through a weak reference and passes each message, together with
 * the target, to dispatchMessage; it drops messages once the target has been collected.
 */
package app.epg.focus

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

abstract class WeakHandler<T>(looper: Looper, target: T) : Handler(looper) {
    private val referent: WeakReference<T> = WeakReference(target)

    protected abstract fun dispatchMessage(msg: Message, referent: T)

    override fun handleMessage(msg: Message) {
        val target = referent.get()
        if (target == null) {
            return
        }
        dispatchMessage(msg, target)
    }
}

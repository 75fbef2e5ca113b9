/*
 * Runs as a scoped coroutine in the given context and passes its final state back to the waiting
 * delegate continuation after running it through recoverResult. It also reports that delegate as
 * its caller frame for stack traces.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.recoverResult

internal open class ResumableContinuation<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    final override val isScopedCoroutine: Boolean get() = true

    override fun afterResume(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    /**
     * Completion resumes the delegate through its interceptor in cancellable mode, unlike
     * afterResume, which resumes it directly.
     */
    override fun afterCompletion(state: Any?) {
        delegate.intercepted().resumeCancellableWith(recoverResult(state, delegate))
    }
}

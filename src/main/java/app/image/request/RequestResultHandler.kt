/*
 * Passes a request's value to an ImageTarget unwrapped: onShow for a q_2 request, onUpdate for an
 * e_2. Its stateless HandlerFactory is the default RequestTask factory, and all HandlerFactory
 * instances compare equal.
 */
package app.image.request

import coil.request.e_2
import coil.request.i_2
import coil.request.q_2

class RequestResultHandler(private val target: ImageTarget,
                           private val request: i_2)
    : RequestTask {

    override fun execute() {
        // Any other i_2 subtype leaves the target untouched.
        when (request) {
            is q_2 -> target.onShow(request.a())
            is e_2 -> target.onUpdate((request as e_2).a())
        }
    }

    class HandlerFactory : RequestTask.TaskFactory {
        override fun create(target: ImageTarget, request: i_2): RequestTask {
            return RequestResultHandler(target, request)
        }

        override fun equals(other: Any?): Boolean {
            return other is HandlerFactory
        }

        override fun hashCode(): Int {
            return HandlerFactory::class.hashCode()
        }
    }
}

/*
 * Wraps the target's current drawable and the request's value in a FadeDrawable, then hands it to
 * onShow or onUpdate as RequestResultHandler does.
 */
package app.image.request

import coil.request.e_2
import coil.request.i_2
import coil.request.q_2

import fade.FadeDrawable

class RequestResultTask(private val target: ImageTarget,
                        private val request: i_2)
    : RequestTask {

    private var retryCount: Int = 0
    private var enabled: Boolean = false


    override fun execute() {
        val request = request
        // The fifth argument is false only for a q_2 request whose d() is true.
        val result = FadeDrawable(
            target.getDrawable(),
            request.a(),
            request.b().J(),
            retryCount,
            !(request is q_2 && request.d()),
            enabled
        )

        when (request) {
            is q_2 -> target.onShow(result)
            is e_2 -> target.onUpdate(result)
        }
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}

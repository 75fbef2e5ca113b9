/*
 * Defines a step that acts on a request result, plus a factory for it whose DEFAULT builds
 * RequestResultHandler instances.
 */
package app.image.request

import coil.request.i_2

interface RequestTask {
    fun execute()

    interface TaskFactory {
        fun create(target: ImageTarget, request: i_2): RequestTask

        companion object {
            @JvmField
            val DEFAULT: TaskFactory = RequestResultHandler.HandlerFactory()
        }
    }
}

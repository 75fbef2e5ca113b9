package registry

import app.errors.SdkConfig

/**
 * Keeps the module the home screen registered at start-up; a later registration replaces it.
 */
object ModuleRegistry {
    var module: SdkConfig? = null
        private set

    fun register(module: SdkConfig) {
        this.module = module
    }
}

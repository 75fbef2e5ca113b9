/*
 * Wraps a preference path string and rejects an empty one with IllegalArgumentException.
 */
package app.config

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencePath @Inject constructor(remotePreferencePath: String){
    val path = remotePreferencePath

    init {
        require(remotePreferencePath.isNotEmpty()) { "remotePreferencePath cannot be empty !!" }
    }
}

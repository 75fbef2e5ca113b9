/*
 * Tagged logging entry point, switched off by the private isEnabled flag.
 */
package logging

object TrunkLog {

    private val isEnabled: Boolean = false

    fun log(tag: String, msg: String) {
        if (isEnabled) {
            StringBuilder().append("TRUNK::").append(tag)
        }
    }
}

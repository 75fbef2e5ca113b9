/*
 * Pairs a non-null status with a non-null message, both read through getters.
 */
package app.fingerprint.model

class StatusMessage(private var status: String, private var message: String) {

    fun getMessage(): String {
        return message
    }

    fun getStatus(): String {
        return status
    }
}

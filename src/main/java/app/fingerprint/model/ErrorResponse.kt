/*
 * Gson model of an API error body whose four snake_case JSON keys map to private nullable fields,
 * which are read back through getters.
 */
package app.fingerprint.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its field null.
 */
class ErrorResponse(
    @SerializedName("service_name")
    @Expose
    private var serviceName: String? = null,
    @SerializedName("status")
    @Expose
    private var status: String? = null,
    @SerializedName("message")
    @Expose
    private var message: String? = null,
    @SerializedName("error_code")
    @Expose
    private var errorCode: Int? = null
) {
    fun getMessage(): String? {
        return this.message
    }

    fun getServiceName(): String? {
        return this.serviceName
    }

    fun getStatus(): String? {
        return this.status
    }
}

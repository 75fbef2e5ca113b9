/*
 * Holds one popup message record read from JSON by Gson, keeping dates, status, type and owner as
 * unparsed strings or numbers; only "time_out" needs an explicit key mapping.
 */
package np.com.geniussystems.library.client_sdk_android.model.popupmessage

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keep stops code shrinking from stripping or renaming the fields that Gson reads by reflection,
 * and Serializable lets an instance be stored in a Bundle.
 */
@Keep
data class PopupMessageModel(
    val id: Long?,
    val title: String?,
    val message: String?,
    val linkType: String?,
    val link: String?,
    val startDate: String?,
    val expiryDate: String?,
    val status: String?,
    val pin: String?,
    val options: String?,
    val count: Long?,
    val severity: String?,
    val messageType: String?,
    @SerializedName("time_out")
    val timeOut: Long?,
    val reminder: String?,
    val repeatInterval: Any? = null,
    val notifyTo: String?,
    val image: String? = null,
    val createdAt: String?,
    val updatedAt: String?,
    val owner: String?,
    val ownerID: Long?
) : Serializable

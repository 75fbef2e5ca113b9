/*
 * Holds one service entry from JSON, with its cp_data block as a ZenoxData; duration has no
 * annotation, so Gson reads it from the key duration.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson skips the constructor and its defaults: a missing duration
 * or image stays null and a missing order is 0.
 */
@Keep
data class ServiceRecords(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("logo")
    var logo: String,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("serial")
    var serial: String?,
    @SerializedName("service")
    var service: Int?,
    @SerializedName("number")
    var number: Int?,
    @SerializedName("identifier")
    var identifier: String,
    @SerializedName("type")
    var type: String?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("cp_data")
    var zenoxcData: ZenoxData?,
    var duration: Any? = 0,
    @SerializedName("image")
    var image: String? = ""
)

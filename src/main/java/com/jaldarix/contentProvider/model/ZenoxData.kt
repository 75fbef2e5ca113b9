/*
 * Serializable Gson-mapped holder pairing an optional thumbnails list with an optional provider,
 * either of which may be null.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ZenoxData(
    @SerializedName("thumbnails") var thumbnails: MutableList<Thumbnails>?,
    @SerializedName("provider") var provider: Provider?
): Serializable

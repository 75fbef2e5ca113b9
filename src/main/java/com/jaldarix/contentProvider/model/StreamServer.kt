/*
 * Names a stream server by hostname and numeric id, as read by Gson.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamServer(
  @SerializedName("hostname")
  val hostname: String,
  @SerializedName("id")
  val id: Int
)

/*
 * Pairs a platform id with its name, as mapped by Gson from JSON.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Platform(
  @SerializedName("id")
  val id: Int,
  @SerializedName("name")
  val name: String
)

/*
 * Holds a language record filled by Gson from the annotated JSON keys.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * createdAt accepts any JSON value type.
 */
@Keep
data class Language(
  @SerializedName("created_at")
  val createdAt: Any,
  @SerializedName("id")
  val id: Int,
  @SerializedName("language")
  val language: String,
  @SerializedName("slug")
  val slug: String,
  @SerializedName("updated_at")
  val updatedAt: String
)

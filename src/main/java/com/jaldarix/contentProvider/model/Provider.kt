/*
 * Wraps a provider's Logo; both classes are Serializable, which Java serialization of Provider
 * needs.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Provider(
  @SerializedName("logo")
  var logo: Logo
): Serializable

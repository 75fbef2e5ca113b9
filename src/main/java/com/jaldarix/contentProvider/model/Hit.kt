/*
 * Maps one hit's JSON envelope, whose underscore-prefixed keys Gson binds to plain names;
 * GlobalSearchModel switches on index and reads source.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Hit(
    @SerializedName("_id")
    val id: String,
    @SerializedName("_index")
    val index: String,
    @SerializedName("_score")
    val score: Double,
    @SerializedName("_source")
    val source: GlobalSearchChannel,
    @SerializedName("_type")
    val type: String
)

/*
 * Gson-mapped data class for one category entry, each property bound by @SerializedName to its
 * JSON field. @Keep keeps it through code shrinking, and records holds the nested ServiceRecords
 * list.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCategories(
    @SerializedName("id") var id: String,
    @SerializedName("hard_coded_flag") var hardCodedFlag: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("service") var service: Int,
    @SerializedName("category") var category: String,
    @SerializedName("limit") var limit: Int,
    @SerializedName("reseller") var reseller: String,
    @SerializedName("cid") var cid: Int,
    @SerializedName("order") var order: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("records") var records: MutableList<ServiceRecords>
)

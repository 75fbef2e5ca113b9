/*
 * Serializes a CategoryDetailModel back to a JSON string with a default Gson.
 */
@file:JvmName("CategoryDetailModelKt")

package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import com.google.gson.Gson

fun CategoryDetailModel.toJson(): String {
    return Gson().toJson(this)
}

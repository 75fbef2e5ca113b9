/*
 * Serializable flag, read from the JSON key "showKSP", that decides whether a Khalti option is
 * shown.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class KhaltiConfig(
    @SerializedName("showKSP")
    private var showKSP: Int = HIDE
):Serializable{
    /**
     * Any stored value other than HIDE, for example 1, makes this return true, and a missing key
     * keeps the default 0, which gives false.
     */
    fun showKSP() = showKSP != HIDE

    companion object{
        const val HIDE = 0
    }
}

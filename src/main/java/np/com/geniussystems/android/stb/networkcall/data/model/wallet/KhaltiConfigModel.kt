/*
 * Holds a flag read from the JSON key showKSP; showKSP() returns true for any value other than
 * HIDE (0).
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wallet

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class KhaltiConfigModel(
    @SerializedName("showKSP")
    private val showKSP: Int = HIDE
) : Serializable {
    fun showKSP(): Boolean = showKSP != HIDE

    companion object {
        const val HIDE = 0
    }
}

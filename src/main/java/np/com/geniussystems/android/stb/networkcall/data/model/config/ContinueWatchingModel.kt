/*
 * Gson fills position from JSON; when the key is absent the constructor default 1 remains, read
 * through getPosition.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class ContinueWatchingModel(
        @SerializedName("position")
        private var position: Int = 1
) : Serializable {
    fun getPosition(): Int = position
}

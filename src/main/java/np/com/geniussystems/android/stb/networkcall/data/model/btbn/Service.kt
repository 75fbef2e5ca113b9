/*
 * Pairs a service name with its base URL, Java-serializable like BtbnModel.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.btbn

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Service(
    val baseURL: String,
    val name: String
) : Serializable

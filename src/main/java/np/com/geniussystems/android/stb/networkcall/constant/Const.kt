/*
 * Defines two compile-time string constants in an object that @Keep shields from code shrinking.
 */
package np.com.geniussystems.android.stb.networkcall.constant

import androidx.annotation.Keep

@Keep
object Const {
    const val CLIENT_API_SERVICE: String = "client-api-service"
    const val HTTP_CLIENT: String = "http-client"

}

package np.com.geniussystems.android.stb.networkcall.data.network

import androidx.annotation.Keep

/**
 * Exception carrying an API response code and its error info.
 */
@Keep
class ApiException(
    val responseCode: Int,
    val info: String
) : Exception("Error $responseCode: $info")

/*
 * Holds an error's nullable code, its message and a from string, with @Keep protecting the class
 * from code shrinking.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage

import androidx.annotation.Keep

@Keep
data class ErrorMessage(
    val errorCode: Int?,
    val errorMessage: String,
    val from: String
)

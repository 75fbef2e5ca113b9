/*
 * An injected singleton that holds the shared ConfigEntity and the current access token.
 */
package np.com.geniussystems.android.stb.networkcall.service

import androidx.annotation.Keep

import javax.inject.Inject
import javax.inject.Singleton

import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

@Singleton
@Keep
class ConfigService @Inject constructor() {
  /**
   * Must be assigned before it is first read, or lateinit throws.
   */
  lateinit var configEntity : ConfigEntity

  private var accessToken : String? = null
    /**
     * Reads as an empty string until a value is set; each assignment replaces accessToken.
     */
    var token : String
        get() = accessToken ?: ""
        set(value) {
            accessToken = value
        }
}

/*
 * Splash background record whose timeout may be absent and whose Links list starts empty rather
 * than null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.splash

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SplashBackgroundModel(
  var id: Int? = null,
  var name: String? = null,
  var slug: String? = null,
  var timeout: Int? = null,
  var links: ArrayList<Links> = ArrayList()
)

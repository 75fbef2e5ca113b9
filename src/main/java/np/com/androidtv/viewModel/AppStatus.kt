/*
 * Holds one mutable Boolean flag, statsForNerds, kept from code shrinking by @Keep.
 */
package np.com.androidtv.viewModel

import androidx.annotation.Keep

@Keep
data class AppStatus(var statsForNerds: Boolean)

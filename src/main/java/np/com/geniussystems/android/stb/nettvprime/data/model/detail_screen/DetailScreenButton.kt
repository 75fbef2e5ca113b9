/*
 * Describes one detail-screen button: its label string resource, normal and focused icons, and
 * which action it stands for.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DetailScreenButton(
    @StringRes val textRes: Int,
    val formatArgs: List<Any> = emptyList(),
    @DrawableRes val iconId: Int,
    @DrawableRes val focusedIconId: Int,
    val buttonEnum: DetailScreenButtonEnum
)

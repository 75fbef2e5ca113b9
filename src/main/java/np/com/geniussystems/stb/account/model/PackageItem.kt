/*
 * Holds one package's id, title and nullable image URL, plus a drawable id defaulting to
 * AccountDrawableIds.defaultPackageImage.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep
import np.com.geniussystems.stb.account.AccountDrawableIds

@Keep
data class PackageItem(
    val id : Int,
    val imageUrl: String?,
    val title: String,
    val imageDrawable : Int = AccountDrawableIds.defaultPackageImage
)

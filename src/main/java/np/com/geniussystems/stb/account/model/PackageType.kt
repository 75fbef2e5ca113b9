/*
 * Groups a list of PackageItem entries under one shared title.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class PackageType(
    val title: String,
    val packages: List<PackageItem>
)

/*
 * Holds a package item together with the text and image shown on its card. Only packageData takes
 * part in data-class equality, hashing and copy(), and a copy starts with the other fields null.
 */
package np.com.geniussystems.tv.service.purchaselib.cards.models

import java.io.Serializable

import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem

internal data class PackageCard(var packageData: PackageItem?) : Card(), Serializable {
    var name: String? = null
    /** The first sale's price, as text. */
    var price: String? = null
    var image: String? = null
    var subtitle: String? = null
}

/*
 * One nested choice within an ExpandableItem: its text, and whether it is selected, disabled or an
 * offer.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.annotation.Keep

@Keep
data class InnerExpandedListItem(
    val value: String,
    val isSelected: Boolean,
    val isDisabled: Boolean,
    val isOffer: Boolean = false
)

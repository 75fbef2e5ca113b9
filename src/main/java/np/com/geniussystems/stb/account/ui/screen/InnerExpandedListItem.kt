/*
 * One value inside an expanded row, flagged as selected and/or disabled independently.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.annotation.Keep

@Keep
data class InnerExpandedListItem(
    val value: String,
    val isSelected: Boolean,
    val isDisabled: Boolean
)

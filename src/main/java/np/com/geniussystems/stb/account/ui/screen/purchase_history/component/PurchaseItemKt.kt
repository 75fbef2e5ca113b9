/*
 * Shows one PurchaseInfo record as a focusable card with six labelled fields in two rows of three.
 * A remembered interaction source is attached to the card's focusable modifier and collected into
 * isFocused. That one flag picks the card's background colour and is passed as isEnabled to every
 * InformationField, so the whole card changes together when focus enters or leaves.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history.component

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.focusedItemColor
import theme.itemColor
import dimens.scaledHeight
import dimens.scaledWidth
import np.com.geniussystems.stb.account.model.PurchaseInfo
import np.com.geniussystems.stb.account.ui.component.InformationField

@Composable
fun PurchaseItem(
    purchaseInfo: PurchaseInfo,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition; a fresh one each time would lose the
    // focus interactions collected below.
    val interactionSource = remember { MutableInteractionSource() }
    // Recomposes the card whenever focus is gained or lost on the source.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // focusable and the collector must share interactionSource, or isFocused never changes;
    // RoundedCornerShape(8) takes an Int as a percentage of the shorter side, so the corners scale
    // with the card's size.
    Box(
        modifier = modifier.focusable(interactionSource = interactionSource).background(
            if (isFocused) focusedItemColor() else itemColor(), shape = RoundedCornerShape(8)
        )
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = scaledWidth(24), vertical = scaledHeight(24)),
            verticalArrangement = Arrangement.Top
        ) {
            // spacedBy puts a fixed scaled gap between the three fields; each field's width is
            // left to InformationField.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(scaledWidth(16))) {
                InformationField(
                    label = "STB",
                    content = purchaseInfo.stb,
                    isEnabled = isFocused
                )

                InformationField(
                    label = "Package",
                    content = purchaseInfo.packageName,
                    isEnabled = isFocused
                )

                // The amount string is shown as given; no currency formatting happens here.
                InformationField(
                    label = "Amount (in BDT.)",
                    content = purchaseInfo.amount,
                    isEnabled = isFocused
                )
            }

            Spacer(modifier = Modifier.height(scaledHeight(16)))

            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(scaledWidth(16))) {
                InformationField(
                    label = "Transaction",
                    content = purchaseInfo.transaction,
                    isEnabled = isFocused
                )

                InformationField(
                    label = "Expiry Date",
                    content = purchaseInfo.expiryDate,
                    isEnabled = isFocused
                )

                InformationField(
                    label = "Status",
                    content = purchaseInfo.status,
                    isEnabled = isFocused
                )

            }
        }
    }
}

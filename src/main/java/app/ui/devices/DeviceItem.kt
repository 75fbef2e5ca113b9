/*
 * Renders one device as a focusable, rounded card that lists its ID, type and status. A remembered
 * MutableInteractionSource is attached to the card's focusable modifier, and its focus state is
 * collected. When focus lands on the card, the background colour and each field's isSelected flag
 * switch together.
 */
package app.ui.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dimens.Dimens
import theme.AppColors
import np.com.geniussystems.stb.account.model.DeviceInfo
import np.com.geniussystems.stb.account.ui.component.InformationField

@Composable
fun DeviceItem(
    modifier: Modifier = Modifier,
    deviceInfo: DeviceInfo
) {
    // Remembered so the same source survives recomposition, because a new one on each pass would
    // lose the focus state collected below.
    val interaction = remember { MutableInteractionSource() }
    val focusedItem = interaction.collectIsFocusedAsState().value

    // Focus and background sit on the outer Box, so the whole card, including the Column's
    // padding, highlights as one unit.
    Box(modifier = modifier
        .focusable(interactionSource = interaction)
        .background(
            shape = RoundedCornerShape(8),
            color = if (focusedItem) AppColors.focusedItemBackground()
            else AppColors.itemBackground()
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.scaledWidth(24), vertical = Dimens.scaledHeight(24)),
            verticalArrangement = Arrangement.spacedBy(Dimens.scaledWidth(16)),
            horizontalAlignment = Alignment.Start
        ) {
            InformationField(
                label = "Device ID",
                content = deviceInfo.deviceId,
                isSelected = focusedItem
            )
            InformationField(
                label = "Device Type",
                content = deviceInfo.deviceType.replaceFirstChar { it.uppercaseChar() },
                isSelected = focusedItem,
            )
            InformationField(
                    label = "Status",
                    content = deviceInfo.status.replaceFirstChar { it.uppercaseChar() },
                    isSelected = focusedItem
            )
        }
    }
}

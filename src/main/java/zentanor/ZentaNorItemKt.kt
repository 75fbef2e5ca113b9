/*
 * Draws one package item as a focusable card that shows the item's image centred in a column. A
 * remembered interaction source is passed to the focusable modifier, and its focus events are
 * collected into State. The card's background colour and the image size both read that State, so
 * gaining or losing focus recomposes the card with the highlight and the larger image.
 */
package zentanor

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import dimens.responsiveHeight
import dimens.responsiveWidth
import np.com.geniussystems.stb.account.model.PackageItem
import theme.FocusedCardBackground

/**
 * The caller's modifier comes first in the chain, so any size or position it sets applies before
 * the focus handling, background and padding added here.
 */
@Composable
fun ZentaNorItem(
    packageItem: PackageItem,
    modifier: Modifier = Modifier


) {
    // remember keeps one interaction source across recompositions; a new one on each pass would
    // drop the focus events that focusable reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading focusState.value below subscribes this composable to focus changes.
    val focusState = interactionSource.collectIsFocusedAsState()

    // wrapContentSize with unbounded = true lets the card measure at its content's size even past
    // the incoming constraints. The background comes before the padding, so the rounded highlight
    // also covers the padded border.
    Card(
        modifier = modifier
            .focusable(interactionSource = interactionSource)
            .wrapContentSize(Alignment.Center, unbounded = true)
            .background(
                color = if (focusState.value) FocusedCardBackground else Color.Transparent,
                shape = RoundedCornerShape(responsiveHeight(12))
            )
            .padding(
                PaddingValues(
                    horizontal = responsiveWidth(2),
                    vertical = responsiveHeight(2)
                )
            )
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.Fit scales the whole image to fit within the square size without
            // cropping, keeping its aspect ratio.
            AsyncImage(
                model = packageItem.imageUrl,
                contentDescription = "imageContentDescription",
                contentScale = ContentScale.Fit,
                modifier =
                    Modifier
                        .size(
                            // The image grows slightly while the card has focus
                            if (focusState.value) responsiveWidth(192) else responsiveWidth(188)
                        )
            )
        }
    }
}

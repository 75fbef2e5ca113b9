/*
 * Draws a detail item's rating and genre line from observed state, reading the state again on each
 * recomposition so changes to the model redraw it.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.ui.compose.FeaturedContentGenre
import widgets.ShowRated

import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

// Rating badge followed by the comma-separated genres
private class RatingAndGenresContent(
    private val categoryDetail: State<CategoryDetailModel?>
) {
    @Composable
    fun invoke() {
        // The rating badge appears only when the rating name is present, so the non-null assertion
        // below cannot fail at that point.
        if (categoryDetail.value?.rated?.name != null) {

            ShowRated(
                text = categoryDetail.value?.rated?.name!!,
            )
        }
        // The 6-unit gap depends only on a rating object being present, not on whether its name
        // is.
        if (categoryDetail.value?.rated != null) {
            Spacer(modifier = Modifier.width(scaledWidthDp(6)))
        }

        // For example, genres ["Drama", "Action"] become "Drama, Action". A missing model or
        // missing genres gives "N/A", while an empty list gives an empty string.
        FeaturedContentGenre(
            text = categoryDetail.value?.genres?.joinToString(separator = ", ") ?: "N/A"

        )
    }
}

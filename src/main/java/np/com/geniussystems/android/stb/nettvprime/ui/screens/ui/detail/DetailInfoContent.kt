/*
 * Shows the rating and genre line of a detail view. Each value comes from the category detail
 * state when the view model reports category detail mode or isCategoryMode is set, and from the
 * given item otherwise. The rating is drawn only when a rated name exists, and it is followed by a
 * spacer six scaled width units wide. The genre text is always drawn, joined by the view model
 * with N/A as the default. Both widgets receive isCategoryMode true only in category mode while
 * isLoadingShown(isLoading) returns true.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.foundation.layout.F_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.State
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.h_2
import app.syvobex.SyvoBexItem
import app.ui.compose.FeaturedContentGenre
import app.ui.compose.FeaturedContentRated
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

internal class DetailInfoContent(
    private val viewModel: SyvoBexViewModel,
    private val isCategoryMode: Boolean,
    private val item: SyvoBexItem?,
    private val categoryDetail: State<CategoryDetailModel?>,
    private val isLoading: State<Boolean>,
) : (i_2, Int) -> Unit {
    override fun invoke(p1: i_2, p2: Int): Unit {
        drawContent(p1, p2)
        return Unit
    }

    private fun drawContent(i_: i_2, i: Int) {
        if ((i and 3) == 2 && i_.j()) {
            i_.L()
        } else {
            if (k_2.J()) {
                k_2.S(
                    -1630952908,
                    i,
                    -1,
                    "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.DetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetailScreen.kt:349)",
                )
            }
            var ratedName =
                if (viewModel.isCategoryDetailMode() || isCategoryMode) {
                    readCategoryDetail(categoryDetail)?.rated?.name
                } else {
                    item?.rated?.name
                }
            i_.V(722560656)
            ratedName?.let { name ->
                FeaturedContentRated(
                    rated = name,
                    isCategoryMode = (viewModel.isCategoryDetailMode() || isCategoryMode) && isLoadingShown(isLoading),
                    i_,
                    0,
                    0,
                )
            }
            i_.P()
            // The name is resolved again from the same source as above, so the spacer appears
            // under the same condition as the rating.
            ratedName =
                if (viewModel.isCategoryDetailMode() || isCategoryMode) {
                    readCategoryDetail(categoryDetail)?.rated?.name
                } else {
                    item?.rated?.name
                }

            i_.V(722576787)
            ratedName?.let {
                F_2.a(
                    modifier = SizeKt.q(h_2.a, scaledWidthDp(6, i_, 6)),
                    i_,
                    0,
                )
            }

            i_.P()
            val genresText =
                if (viewModel.isCategoryDetailMode() || isCategoryMode) {
                    // Both branches pass the same N/A default, so the genre widget gets the same
                    // kind of text in either mode.
                    viewModel.joinOrDefault(readCategoryDetail(categoryDetail)?.genres, "N/A")
                } else {
                    viewModel.joinOrDefault(item?.genres, "N/A")
                }

            FeaturedContentGenre(
                genre = genresText,
                isCategoryMode = (viewModel.isCategoryDetailMode() || isCategoryMode) && isLoadingShown(isLoading),
                i_,
                0,
                0,
            )

            if (k_2.J()) {
                k_2.R()
            }
        }
    }
}

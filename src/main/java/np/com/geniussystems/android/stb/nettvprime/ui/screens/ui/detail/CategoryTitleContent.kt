/*
 * Builds and shows a one-line title for a category. The title is a prefix string resource, then
 * the category name from the observed state in bold, then a suffix string resource. It is rendered
 * with a typography style in the theme text color. The class is a function object over an i_2
 * value and an Int, so it can stand in for a lambda of that shape.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import S.f_2
import androidx.compose.runtime.State
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.text.c_2
import androidx.compose.ui.text.font.x_2
import androidx.compose.ui.text.z_2
import androidx.tv.material3.TextKt
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.mobile.iptv.R.string as StringIds
import theme.AppColorsHolder
import theme.AppTypography

internal class CategoryTitleContent(
    private val categoryDetail: State<CategoryDetailModel?>,
) : (i_2, Int) -> Unit {
    override fun invoke(p1: i_2, p2: Int): Unit {
        drawTitle(p1, p2)
        return Unit
    }

    private fun drawTitle(i_: i_2, i: Int) {
        // When the low two bits of i equal 2 and i_.j() returns true, only i_.L() runs, and no
        // title is built or drawn.
        if ((i and 3) == 2 && i_.j()) {
            i_.L()
        } else {
            if (k_2.J()) {
                k_2.S(
                    -1452480613,
                    i,
                    -1,
                    "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.DetailScreen.<anonymous>.<anonymous>.<anonymous> (DetailScreen.kt:892)",
                )
            }
            i_.V(2110437899)
            val builder = c_2.a_2()
            builder.h(f_2.a(StringIds.categoryTitlePrefix, i_, 0))
            // The category name is appended in bold between the two texts
            val styleIndex =
                builder.k(
                    z_2(
                        fontWeight = x_2.b.b(),
                    ),
                )
            try {
                // The state is read inside the try, so the finally still pops the bold style
                // pushed above if the read throws. A null detail or a null name appears as the
                // text null between the two spaces.
                val cat = readCategoryDetail(categoryDetail)
                builder.h(" ${cat?.name} ")
            } finally {
                builder.j(styleIndex)
            }
            builder.h(f_2.a(StringIds.categoryTitleSuffix, i_, 0))
            val annotatedString = builder.l()
            i_.P()
            TextKt.c(
                annotatedString,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                AppTypography.typography(null, i_, 0, 1).i().c(
                    color = AppColorsHolder.textColor(),
                    fontWeight = x_2.b.f(),
                ),
                i_,
                0,
                0,
                131070,
            )

            if (k_2.J()) {
                k_2.R()
            }
        }
    }
}

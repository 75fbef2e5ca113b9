package headers

import androidx.leanback.widget.HeaderItem
import np.com.androidtv.ui.movie.app.HEADER_VIEW_TYPE
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel

/**
 * The header of a movie home page row: a category (named after it) or a divider with no name.
 */
class MovieHeaderItem(
    val category: MovieCategoryModel? = null,
    val type: HEADER_VIEW_TYPE = HEADER_VIEW_TYPE.NORMAL
) : HeaderItem(category?.name ?: "")

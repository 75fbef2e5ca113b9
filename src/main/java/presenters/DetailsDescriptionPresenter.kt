package presenters

import android.content.Context
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import details.DetailsModel
import np.com.androidtv.ui.movie.models.MovieDetails

/**
 * The text block of a details overview row: title, subtitle and description of the row's item.
 * A show's DetailsModel puts its release date and languages in the subtitle, and its directors and
 * casts under the description.
 */
class DetailsDescriptionPresenter(private val context: Context?) : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(viewHolder: ViewHolder, item: Any?) {
        if (item is MovieDetails) {
            viewHolder.title.text = item.title
            viewHolder.subtitle.text = item.text
            viewHolder.body.text = item.description
        } else if (item is DetailsModel) {
            viewHolder.title.text = item.title
            viewHolder.subtitle.text = listOfNotNull(item.releaseDate, item.languages).joinToString(" | ")
            viewHolder.body.text = listOfNotNull(
                item.description,
                item.directors?.let { "Directors: $it" },
                item.casts?.let { "Casts: $it" }
            ).joinToString("\n")
        }
    }
}

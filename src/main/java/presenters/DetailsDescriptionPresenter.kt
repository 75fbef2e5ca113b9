package presenters

import android.content.Context
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import np.com.androidtv.ui.movie.models.MovieDetails

/**
 * The text block of a details overview row: title, subtitle and description of the row's item.
 */
class DetailsDescriptionPresenter(private val context: Context?) : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(viewHolder: ViewHolder, item: Any?) {
        if (item is MovieDetails) {
            viewHolder.title.text = item.title
            viewHolder.subtitle.text = item.text
            viewHolder.body.text = item.description
        }
    }
}

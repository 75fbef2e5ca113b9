package tvshows

import androidx.lifecycle.LiveData
import app.model.TvShowDbModel

/**
 * The TV-show screens' shared state (table tv_show_table of TvShowsDatabase): one row holding the
 * JSON that one screen hands to the next (featured rows, the sub-category being browsed) and the
 * watermark settings.
 */
interface TvShowDao {
    /** Keeps an existing row. */
    fun insert(model: TvShowDbModel)

    fun getFeatured(): LiveData<String?>

    fun getEpisodeModel(): LiveData<String>

    fun updateEpisodeModel(episodeModel: String?)

    fun getWms(): String?
}

package repository

import androidx.lifecycle.LiveData
import app.model.TvShowDbModel
import tvshows.TvShowDao

/**
 * The TV-show screens' shared row in TvShowsDatabase: the featured JSON the home rows are built
 * from (title), the sub-category JSON the episode screens read (message) and the watermark setting.
 */
class TvShowRepository(private val dao: TvShowDao) {

    /** Creates the single row with empty values once; later calls keep it. */
    fun initializeEmptyRow() {
        dao.insert(TvShowDbModel(1, "", "", "", ""))
    }

    fun getTitle(): LiveData<String?> = dao.getFeatured()

    fun getMessage(): LiveData<String> = dao.getEpisodeModel()

    fun updateSubCategory(category: String?) {
        dao.updateEpisodeModel(category)
    }

    fun fetchWms(): String? = dao.getWms()
}

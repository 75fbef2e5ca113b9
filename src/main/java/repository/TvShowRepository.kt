package repository

import androidx.lifecycle.LiveData
import app.model.TvShowDbModel
import tvshows.TvShowDao

/**
 * The TV-show screens' shared row in TvShowsDatabase: the featured JSON the home rows are built
 * from (title), the sub-category JSON the episode screens read (message) and the watermark setting.
 */
class TvShowRepository(private val dao: TvShowDao) {

    /**
     * Creates the single row once, holding no value yet (null, as a cleared sub-category is stored);
     * later calls keep it. Nothing writes a featured value, so its observer waits for one.
     */
    fun initializeEmptyRow() {
        dao.insert(TvShowDbModel(1, null, null, null, null))
    }

    fun getTitle(): LiveData<String?> = dao.getFeatured()

    fun getMessage(): LiveData<String> = dao.getEpisodeModel()

    /** The episode screens may open before the TV-shows home has created the row. */
    fun updateSubCategory(category: String?) {
        initializeEmptyRow()
        dao.updateEpisodeModel(category)
    }

    fun fetchWms(): String? = dao.getWms()
}

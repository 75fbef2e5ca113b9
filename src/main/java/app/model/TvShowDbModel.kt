/*
 * Immutable row of nullable TV show fields, whose toString lists each field by name.
 */
package app.model

data class TvShowDbModel(
        val pid: Int?,
        val genres: String?,
        val featured: String?,
        val episodeModel: String?,
        val wms: String?
) {
    override fun toString(): String {
        return "TvShowsDbModel(pid=$pid, genres=$genres, featured=$featured, episodemodel=$episodeModel, wms=$wms)"
    }
}

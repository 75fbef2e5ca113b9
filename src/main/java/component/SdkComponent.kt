package component

import tvshows.TvShowsRepository

/**
 * Creates the SDK's content modules.
 */
class SdkComponent {
    /** The module that loads shows by genre and their details. */
    fun createDdModule(): TvShowsRepository = TvShowsRepository()
}

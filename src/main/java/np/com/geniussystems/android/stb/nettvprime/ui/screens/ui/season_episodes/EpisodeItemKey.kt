package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

object EpisodeItemKey : (IndexedValue<Episode>) -> Any? {
    /**
     * Invokes the receiver function.
     *
     * @return the return value of the function invocation.
     */
    override fun invoke(episode: IndexedValue<Episode>): Any? {
        // Every episode maps to null, so no key here tells episodes apart.
        return null
    }

}

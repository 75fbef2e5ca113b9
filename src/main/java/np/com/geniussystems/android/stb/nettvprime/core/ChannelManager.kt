package np.com.geniussystems.android.stb.nettvprime.core

import android.content.Context
import app.syvobex.SyvoBexCategory
import app.syvobex.toChannelPreview
import app.syvobex.toProgram
import com.jaldarix.contentProvider.db.ContentProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Publishes the VOD categories as TV home-screen channels, one program per item. A program opens
 * this app through the program deep link that RootNavigationStack declares.
 */
@Singleton
class ChannelManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentProvider: ContentProvider
) {
    suspend fun syncChannels(categories: List<SyvoBexCategory>) {
        val channels = categories.map { it.toChannelPreview() }
        val programs = categories.flatMap { category ->
            category.publicCategories.filter { it.slug != null }.map {
                it.toProgram(category.id.toString(), DEEP_LINK_HOST, category.name, SERVICE)
            }
        }
        contentProvider.manageChannels(channels, programs, context.packageName)
    }

    companion object {
        const val DEEP_LINK_HOST = "media.example"
        const val SERVICE = "cine-plus"
    }
}

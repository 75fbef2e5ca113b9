package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.delay
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

/**
 * The home's backdrop behind the featured banner: the selected item's trailer when it has one,
 * else its image. The trailers are asked for once the selection has rested for a moment, so moving
 * along a row does not fetch one for every card passed. Nothing is drawn while the full-screen
 * player is up.
 */
@Composable
fun PlayerOverlay(viewModel: SyvoBexViewModel, isFullscreen: Boolean) {
    val selectedItem by viewModel.selectedItemFlow.collectAsState()
    val slug = selectedItem?.slug
    LaunchedEffect(slug) {
        if (slug != null) {
            delay(1500L)
            viewModel.fetchTrailers(slug)
        }
    }
    if (!isFullscreen) {
        FeaturedImageWithVideo(viewModel, playBackVideo = true)
    }
}

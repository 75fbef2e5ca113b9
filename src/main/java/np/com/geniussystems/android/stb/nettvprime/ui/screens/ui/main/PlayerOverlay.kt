package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import androidx.compose.runtime.Composable
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

/**
 * The home's backdrop behind the featured banner: the selected item's trailer when it has one,
 * else its image. Nothing is drawn while the full-screen player is up.
 */
@Composable
fun PlayerOverlay(viewModel: SyvoBexViewModel, isFullscreen: Boolean) {
    if (!isFullscreen) {
        FeaturedImageWithVideo(viewModel, playBackVideo = true)
    }
}

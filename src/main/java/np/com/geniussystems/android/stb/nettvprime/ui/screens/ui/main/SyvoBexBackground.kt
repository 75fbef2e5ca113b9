package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import androidx.compose.runtime.Composable
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

/**
 * The selected item's image behind a screen. Off the main screen (detail, seasons) the radial
 * gradient is drawn over it, so the text on the left stays readable.
 */
@Composable
fun SyvoBexBackground(viewModel: SyvoBexViewModel, isMainScreen: Boolean = true) {
    FeaturedImage(viewModel, skipRadialGradient = isMainScreen)
}

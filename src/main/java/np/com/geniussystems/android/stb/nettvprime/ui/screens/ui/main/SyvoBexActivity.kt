package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import np.com.geniussystems.android.stb.nettvprime.navigation.RootNavigationStack

/**
 * The VOD app. Opened from the home cards, with the WATCH action and a slug, or by a program's
 * VIEW deep link; RootNavigationStack starts at the splash screen, which reads the intent.
 */
@AndroidEntryPoint
class SyvoBexActivity : Hilt_SyvoBexActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RootNavigationStack()
        }
    }
}

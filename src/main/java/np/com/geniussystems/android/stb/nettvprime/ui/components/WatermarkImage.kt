/*
 * Loads an image from imageUrl with Coil and shows it as a half-transparent square watermark. It
 * takes one tenth of the available width and is fitted inside without cropping.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage

/**
 * aspectRatio(1f) makes the height equal the width, so a 960 dp-wide parent gives a 96 by 96 dp
 * watermark.
 */
@Composable
fun watermarkImage(
    imageUrl: String?
){
    val deviceWidth = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current

    // IMAGE
    AsyncImage(
        model = imageUrl,
        contentDescription = "Watermark Image",
        modifier = Modifier
            .fillMaxWidth(fraction = 0.1f)
            .aspectRatio(1f),
        contentScale = ContentScale.Fit,
        alpha = 0.5f
    )
}

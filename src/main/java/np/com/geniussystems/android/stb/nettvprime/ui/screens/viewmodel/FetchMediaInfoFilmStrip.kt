/*
 * Decodes one base64 film-strip image and appends it to the view model's film-strip list.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import android.graphics.Bitmap

import np.com.geniussystems.android.stb.player_compose.player.model.FilmStripBitmapImage

internal fun addFilmStripBitmap(
    viewModel: SyvoBexViewModel,
    data: String
) {
    val decodedBitmap: Bitmap = decodeBase64BitmapFor(
        viewModel = viewModel,
        base64String = data.substringBefore(",")
    )
    viewModel.filmStripsState.value.add(FilmStripBitmapImage(decodedBitmap))
}

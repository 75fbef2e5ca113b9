/*
 * Reads the launching intent for a requested item, shows the splash screen and, on completion,
 * moves to Main. If an item was requested, it then loads it and opens Detail on top of Main. A
 * splash failure replaces Splash with Error. The item fetch stores the chosen image URL and the
 * selected item in SyvoBexViewModel and toggles its player flag around the request.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.syvobex.SyvoBexItem
import kotlinx.coroutines.launch
import mapper.mapProvider
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.mappedToSyvoBexThumbnail
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.splash.SplashScreen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel

@Composable
fun SplashRouteContent(
    navController: NavHostController,
    viewModel: SyvoBexViewModel,
    detailScreenViewModel: DetailScreenViewModel,
) {
    // The launch intent is read again on every recomposition.
    val context = LocalContext.current as ComponentActivity
    val intent = context.intent

    // Slug and category of the item requested by a watch intent or a program deep link
    var slug: String? = null
    var categoryName: String? = null
    // A missing slug extra becomes the text "null" through toString(), which the check before the
    // fetch filters out.
    when (intent.action) {
        "np.iptv.nettvprime.intent.action.WATCH" -> slug = intent.getStringExtra("slug").toString()
        "android.intent.action.VIEW" -> {
            val pathSegments = intent.data?.pathSegments
            // Only program links count; for a path like /program/x/abc the slug is the third
            // segment, abc, and the second is skipped.
            if (pathSegments?.getOrNull(0) == "program") {
                slug = pathSegments?.getOrNull(2)
                // A missing query parameter leaves the category null here.
                categoryName = intent.data?.getQueryParameter("categoryName")
            }
        }
    }

    SplashScreen(
        onSplashComplete = {
            navController.navigate(Screen.Main.route) {
                // Splash is removed so back from Main does not return to it.
                popUpTo(Screen.Splash.route) { inclusive = true }
            }
            if (!slug.isNullOrEmpty() && slug != "null") {
                // Runs in the detail view model's scope, so the work continues after Splash leaves
                // composition following the navigation above.
                detailScreenViewModel.viewModelScope.launch {
                    // The flag is raised before the fetch and lowered in both the success and the
                    // error callback.
                    viewModel.setPlayerVisible(true)
                    // On success the image URL is the single XLARGE_16_9 thumbnail; if none or
                    // several match, singleOrNull gives null and the item image, then an empty
                    // string, is used.
                    detailScreenViewModel.getContentById(
                        slug = slug,
                        onSuccess = { categoryDetailModel ->
                            val thumbnailUrl = categoryDetailModel?.thumbnails
                                ?.singleOrNull { it.type == ThumbnailType.XLARGE_16_9.value }
                                ?.url ?: categoryDetailModel?.image ?: ""

                            viewModel.setItemImageUrl(thumbnailUrl)

                            viewModel.setSelectedItem(
                                SyvoBexItem(
                                    id = categoryDetailModel?.id.toString(),
                                    name = categoryDetailModel?.name,
                                    description = categoryDetailModel?.description,
                                    image = categoryDetailModel?.image,
                                    priority = null,
                                    slug = categoryDetailModel?.slug,
                                    type = categoryDetailModel?.type,
                                    thumbnails = categoryDetailModel?.thumbnails?.map { it.mappedToSyvoBexThumbnail() },
                                    provider = categoryDetailModel?.provider?.mapProvider(),
                                    releaseDate = categoryDetailModel?.releaseDate,
                                    watchDuration = 0L,
                                    progressIndex = 0,
                                    isContinueWatching = false,
                                    genres = categoryDetailModel?.genres
                                        ?: mutableListOf()
                                )
                            )
                            viewModel.setPlayerVisible(false)
                        },
                        onError = {
                            viewModel.setPlayerVisible(false)
                        }
                    )

                    // This sits outside both callbacks, so it runs once getContentById returns, on
                    // success or error; a category of Kids & Family adds
                    // ?categoryName=Kids%20%26%20Family, and null adds nothing.
                    navController.navigate(
                        Screen.Detail.route +
                            (categoryName?.let { "?categoryName=${Uri.encode(it)}" } ?: "")
                    ) {
                        // Main stays below Detail, so back leads to Main.
                        popUpTo(Screen.Main.route) { inclusive = false }
                    }
                }
            }
        },
        onSplashError = {
            navController.navigate(Screen.Error.route) {
                launchSingleTop = false
                // Error replaces Splash on the back stack, and the popped splash state is not
                // saved for a later restore.
                popUpTo(Screen.Splash.route) { inclusive = true; saveState = false }
            }
        },
        syvoBexViewModel = viewModel
    )
}

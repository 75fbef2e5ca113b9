/*
 * Builds the full-screen artwork backdrop and the top-level main screen with Jetpack Compose.
 * FeaturedImage and FeaturedImageWithVideo draw a cropped image from SyvoBexViewModel's image URL
 * flow, or from an explicit URL when one is given; the second can also crossfade to the first
 * trailer when playback is requested. MainScreen collects subscriber and subscription state from
 * SyvoBexViewModel and copies each non-null value into SubscriberViewModel inside keyed effects.
 * Its body shows HomeNavigationStack while the player-visible flow is false, and a centred loading
 * spinner otherwise.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.content.Context
import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import np.com.geniussystems.android.mobile.iptv.R
import coil.compose.AsyncImage
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.navigation.HomeNavigationStack
import np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator
import np.com.geniussystems.android.stb.nettvprime.ui.components.RadialGradientOverlay
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.home.FeaturedVideo
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SubscriberViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import np.com.geniussystems.android.stb.player_compose.player.constants.DrmProtectionScheme
import np.com.geniussystems.android.stb.player_compose.player.model.MediaDrmConfiguration

/**
 * The radial gradient overlay is drawn only when skipRadialGradient is false, so with the default
 * of true only the dimmed image is shown.
 */
@Composable
fun FeaturedImage(viewModel: SyvoBexViewModel,
                  imageUrl:String="",
                  skipRadialGradient:Boolean = true){
    // Converts dp to pixels with the system display density, for example 960 dp at density 2.0
    // gives 1920 px, since RadialGradientOverlay takes pixel sizes.
    val screenWidth = LocalConfiguration.current.screenWidthDp * Resources.getSystem().displayMetrics.density
    val screenHeight = LocalConfiguration.current.screenHeightDp * Resources.getSystem().displayMetrics.density

    // Collecting as state recomposes the image whenever the view model emits a new URL.
    val mediaImage = viewModel.itemImageUrlFlow.collectAsState()

    // Dark overlay box
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Black overlay with opacity
        Box(modifier = Modifier.background(Color.Black.copy(alpha = 0.5f))) {
            // A non-empty imageUrl overrides the flow value. The placeholder drawable is shown
            // while loading, when the load fails and when the model is null.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = if(imageUrl.isEmpty()) mediaImage.value else imageUrl,
                placeholder = painterResource(id = R.drawable.imagePlaceholder),
                error = painterResource(id = R.drawable.imagePlaceholder),
                fallback = painterResource(id = R.drawable.imagePlaceholder),
                contentDescription = "Breaking Bad",
                contentScale = ContentScale.Crop
            )
        }
        // Add size parameters for RadialGradientOverlay

        if(skipRadialGradient) {

        } else
            RadialGradientOverlay(
                width = screenWidth,
                height = screenHeight
            )
    }
}



/**
 * Unlike FeaturedImage, this always draws the radial gradient over the content.
 */
@Composable
fun FeaturedImageWithVideo(viewModel: SyvoBexViewModel,
                  imageUrl:String="",
                  playBackVideo:Boolean = false){
    val screenWidth = LocalConfiguration.current.screenWidthDp * Resources.getSystem().displayMetrics.density
    val screenHeight = LocalConfiguration.current.screenHeightDp * Resources.getSystem().displayMetrics.density

    val mediaImage = viewModel.itemImageUrlFlow.collectAsState()
    val trailers = viewModel.trailersFlow.collectAsState()

    // Dark overlay box
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Black overlay with opacity
        Box(modifier = Modifier.background(Color.Black.copy(alpha = 0.5f))) {

            // True only when the trailer list is non-null and non-empty; a null list makes the
            // left side null, which is not false, so the static image branch runs.
            if(trailers.value?.isNullOrEmpty() == false){
                // Called directly in composition, not in an effect, so it runs again on each
                // recomposition of this branch while trailers exist.
                viewModel.initPlayer(LocalContext.current)
                // Only the first trailer's URL is used; the rest of the list is ignored.
                val trailerUrl = trailers.value?.firstOrNull()?.url
                // Animates over 600 ms between the image (false) and the trailer video (true)
                // whenever playBackVideo changes.
                Crossfade(targetState = playBackVideo, animationSpec = tween(600)) { target ->
                    if(target) {
                        // If playback is requested but the URL is null or empty, this slot renders
                        // nothing and only the black background and overlay remain.
                        if(!trailerUrl.isNullOrEmpty()){
                            // Set the DRM config when a token is available
                            FeaturedVideo(viewModel, trailerUrl, DrmConfig.apply {
                                // Mutates the DrmConfig instance in place and sets drmConfig only
                                // when a token exists; with a null token the previously held
                                // configuration stays. The token is read with .value rather than
                                // collected, so a later token emission alone does not recompose
                                // this block.
                                viewModel.drmTokenFlow.value?.let { token ->
                                    drmConfig = MediaDrmConfiguration(
                                        licenseUrl = np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://widevine-proxy.drm.technology/proxy"),
                                        drmToken = token,
                                        protectionScheme = DrmProtectionScheme.WIDEVINE
                                    )
                                }
                            })
                        }
                    }
                    else {
                        // Shown while playBackVideo is false, using the same URL choice as the
                        // no-trailer branch.
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            model = if(imageUrl.isEmpty()) mediaImage.value else imageUrl,
                            placeholder = painterResource(id = R.drawable.imagePlaceholder),
                            error = painterResource(id = R.drawable.imagePlaceholder),
                            fallback = painterResource(id = R.drawable.imagePlaceholder),
                            contentDescription = "Breaking Bad",
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            else {
                // No usable trailers, so the static artwork is the only content.
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    model = if(imageUrl.isEmpty()) mediaImage.value else imageUrl,
                    placeholder = painterResource(id = R.drawable.imagePlaceholder),
                    error = painterResource(id = R.drawable.imagePlaceholder),
                    fallback = painterResource(id = R.drawable.imagePlaceholder),
                    contentDescription = "Breaking Bad",
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Add size parameters for RadialGradientOverlay
            RadialGradientOverlay(
                width = screenWidth,
                height = screenHeight
            )

    }
}


/**
 * The two default view models come from viewModel(), so they are scoped to the current
 * ViewModelStoreOwner and shared with other callers that use the same owner.
 */
@Composable
fun MainScreen(
    syvoBexViewModel: SyvoBexViewModel,
    homeViewModel: HomeViewModel = viewModel(),
    subscriberViewModel: SubscriberViewModel = viewModel()
) {
    val context = LocalContext.current

    val subscriberDetailFlow = syvoBexViewModel.subscriberDetailFlow.collectAsState()
    val subscriptionInfoFlow = syvoBexViewModel.subscriptionInfoFlow.collectAsState()
    val isPlayerVisibleFlow = syvoBexViewModel.isPlayerVisibleFlow.collectAsState()
        // Keyed on the detail value, so it reruns on each change. A null value is skipped. A
        // non-null one is stored in SubscriberViewModel before initTrp is started with the current
        // context.
        LaunchedEffect(subscriberDetailFlow.value) {
            subscriberDetailFlow.value?.let { data ->
                subscriberViewModel.setSubscriberDetail(data)
                syvoBexViewModel.initTrp(context)
            }
        }
    // Same keyed pattern as above: each non-null subscription info is copied into
    // SubscriberViewModel and null values are ignored.
    LaunchedEffect(subscriptionInfoFlow.value) {
        subscriptionInfoFlow.value?.let { data ->
            subscriberViewModel.setSubscriptionInfo(data)
        }
    }
    // Example on a 1920x1080 px screen: centerX = 1920 * 0.75 = 1440 and radius = 1080 * 1.2 - 190
    // = 1106.
    val density = Resources.getSystem().displayMetrics.density
    val screenWidth = LocalConfiguration.current.screenWidthDp * density
    val screenHeight = LocalConfiguration.current.screenHeightDp * density

    // Radial gradient centred on the top edge
    val centerX = screenWidth * 0.75f // 75% from left

    // Distance subtracted from the radius
    val extraDistance = 190f

    // Radius: 1.2x the screen height minus the extra distance
    val radius = (screenHeight * 1.2f) - extraDistance

    // Both colour stops are black, so the brush paints solid black whatever the centre and radius
    // are.
    val entriesBackground = Brush.radialGradient(
        colors = listOf(
            Color.Black,
            Color.Black  // Black for all edges outside radius
        ),
        center = Offset(centerX, 0f),  // Top edge, 75% from left
        radius = radius
    )

    // run only applies fillMaxSize and the background brush with Modifier as the receiver.
    Box(modifier = Modifier.run {
        fillMaxSize().background(entriesBackground)
    }) {
        // The navigation stack is shown only when the value is exactly false; any other value
        // shows the spinner.
        if (isPlayerVisibleFlow.value == false) {
            // The visibility callback ignores its argument. Back from the start destination
            // finishes the hosting activity, and does nothing if the context is not a
            // ComponentActivity.
            HomeNavigationStack(
                callback = { isVisible ->
                },
                syvoBexViewModel = syvoBexViewModel,
                homeViewModel = homeViewModel,
                startDestination = Screen.Home.route,
                backPressed = {
                    // Handle back from main screen - close app
                    (context as? ComponentActivity)?.finish()
                }
            )
        }
        else {
            // matchParentSize makes the spinner box cover the full-screen parent so the indicator
            // sits in its centre.
            Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                CircularLoadingIndicator()
            }
        }
    }
}

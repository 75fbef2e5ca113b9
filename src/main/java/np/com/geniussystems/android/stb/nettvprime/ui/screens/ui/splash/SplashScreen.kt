/*
 * Shows the startup splash and decides when to leave it. On first entry it records an app-open
 * event and requests btbn data; once btbnModel arrives it starts the follow-up fetches. Navigation
 * waits until categories are non-empty, then fires after a timeout, or for a video splash when
 * playback reaches its end. A btbn or category error calls onSplashError instead. The body draws
 * an image, an ExoPlayer video or a default drawable, and switches to the fallback drawable when
 * the image fails to load or playback fails.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import np.com.geniussystems.android.mobile.iptv.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.CineToast
import dimens.scaledHeightDp

@Composable
fun SplashScreen(
    onSplashComplete: () -> Unit,
    onSplashError: () -> Unit,
    syvoBexViewModel: SyvoBexViewModel
) {

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Once true, every later recomposition draws only the default drawable and returns early. That
    // removes the video branch from composition, so its DisposableEffect releases the player.
    val fallbackShown = remember { mutableStateOf(false) }
    // Set by the player listener when playback ends; it is a key of the navigation effect, so
    // flipping it re-runs that check.
    val videoEnded = remember { mutableStateOf(false) }
    // If the btbn loading flow already holds true, the initial fetch below is skipped.
    val isRetrySuccess by syvoBexViewModel.btbnLoadingFlow.collectAsState()
    val splashMedia by syvoBexViewModel.splashMediaFlow.collectAsState()
    val btbnModel by syvoBexViewModel.btbnModelFlow.collectAsState()
    // Starts as an empty list, so the setWatchHistory effect does nothing until real entries
    // arrive.
    val watchHistory by syvoBexViewModel.watchHistoryLiveData.observeAsState(emptyList())
    val isBtbnError by syvoBexViewModel.btbnErrorFlow.collectAsState()
    val categories by syvoBexViewModel.categoriesFlow.collectAsState()
    val categoryError by syvoBexViewModel.categoriesErrorFlow.collectAsState()
    val showError by syvoBexViewModel.hasErrorFlow.collectAsState()
    val errorMessage by syvoBexViewModel.errorMessageFlow.collectAsState()

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        syvoBexViewModel.trackEvent("app_open")
        if (!isRetrySuccess) syvoBexViewModel.fetchBtbn()
    }

    LaunchedEffect(isBtbnError) {
        if (isBtbnError) onSplashError()
    }

    // Runs again whenever btbnModel changes to another non-null value, which repeats all five
    // fetches.
    LaunchedEffect(btbnModel) {
        if (btbnModel != null) {
            syvoBexViewModel.fetchSyvoBexPublicCategories()
            syvoBexViewModel.fetchSubscriberDetails()
            syvoBexViewModel.fetchSubscriptionInfo()
            // Fetch featured banners
            syvoBexViewModel.fetchFeaturedBanner()
            // Fetch wishlist
            syvoBexViewModel.fetchWishlist()
        }
    }

    LaunchedEffect(watchHistory) {
        if (watchHistory.isNotEmpty()) {
            syvoBexViewModel.setWatchHistory(watchHistory)
        }
    }

    // A change to categories or videoEnded cancels any pending delay and restarts the check. A
    // null or empty category list never navigates from here.
    LaunchedEffect(categories, videoEnded.value) {
        if (categories?.isNotEmpty() == true) {
            // Navigate after the timeout if no splash video is playing
            if (splashMedia?.type != "video") {
                // A timeOut of 5 gives 5 * 1000 = 5000 ms; a missing splashMedia or timeOut falls
                // back to 3000 ms. Null media also takes this branch, because its type is not
                // "video".
                val delayTime = splashMedia?.timeOut?.times(1000L)?.toLong() ?: 3000
                delay(delayTime)
                onSplashComplete()
            } else if (videoEnded.value) {
                // Otherwise, navigate once the ExoPlayer listener reports the end of the video.
                onSplashComplete()
            }
        }
    }

    LaunchedEffect(categoryError) {
        if (categoryError) onSplashError()
    }

    // This check comes before the main Box, so a failed image or video replaces the whole screen
    // with the default drawable.
    if (fallbackShown.value) {
        Box(

            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.drawable03),
                contentDescription = "Default Splash Image",
                modifier = Modifier.height(250.scaledHeightDp())
            )
        }
        return // Exit the composable if fallback is shown
    }

    // The toast appears only when the error flag is set and the message text is non-null.
    val errorMessageText = errorMessage?.errorMessage
    Box(

        modifier = Modifier.fillMaxSize().background(Color.Black)
    ) {
        // handle error
        if (showError && errorMessageText != null) {
            // A new CineToast is built on every recomposition while the error shows. It is shown
            // only when errorMessage changes, because the effect is keyed on it.
            val toast = CineToast(context).apply {
                MakeToast(errorMessageText)
            }
            LaunchedEffect(errorMessage) { toast.show() }
        }

        splashMedia?.let {
            when (it.type) {
                "image" -> {
                    // Display the image
                    androidx.tv.material3.Surface(
                        colors = androidx.tv.material3.SurfaceDefaults.colors(
                            containerColor = Color.Black
                        )
                    ) {
                        // A load failure sets fallbackShown, and the next recomposition takes the
                        // early-return path above.
                        coil.compose.AsyncImage(
                            model = it.url,
                            contentDescription = "Splash Image",
                            modifier = Modifier.fillMaxSize(),
                            onError = {
                                fallbackShown.value = true
                            },
                            contentScale = androidx.compose.ui.layout.ContentScale.Fit
                        )
                    }
                }

                "video" -> {
                    // Play the splash video

                    val player = remember {
                        // remember has no keys, so the player is built once for each time this
                        // branch enters composition. The URL is read at that moment; a later URL
                        // change does not rebuild it.
                        ExoPlayer.Builder(context).build().apply {
                            val mediaItem = MediaItem.fromUri(it.url)
                            setMediaItem(mediaItem)
                            prepare()
                            playWhenReady = true
                            addListener(object : Player.Listener {
                                override fun onVideoSizeChanged(videoSize: VideoSize) {
                                }

                                // Playback failure switches to the fallback drawable and navigates
                                // after the same timeout as the image path. This path does not
                                // wait for categories. It is launched in viewModelScope so the
                                // delay keeps running after the early return disposes this branch.
                                override fun onPlayerError(error: PlaybackException) {
                                    fallbackShown.value = true
                                    // Fallback: navigate after timeout
                                    syvoBexViewModel.viewModelScope.launch {
                                        val delayTime =
                                            splashMedia?.timeOut?.times(1000L)?.toLong() ?: 3000
                                        delay(delayTime)
                                        onSplashComplete()
                                    }
                                }

                                override fun onIsPlayingChanged(isPlaying: Boolean) {}
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    // Video splashes have no timeout; completion waits for
                                    // playback to reach the end and for categories to load.
                                    if (playbackState == Player.STATE_ENDED) {
                                        // Marking the end here lets the navigation effect call
                                        // onSplashComplete once categories are non-empty.
                                        videoEnded.value = true
                                    }
                                }
                            })
                        }
                    }

                    // Keyed on lifecycleOwner, so the observer is swapped if the owner changes.
                    // The effect is removed together with the video branch.
                    DisposableEffect(lifecycleOwner) {
                        val observer = LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_PAUSE -> player.pause()
                                Lifecycle.Event.ON_RESUME -> {
                                    // On resume the video restarts from the beginning rather than
                                    // continuing where it paused.
                                    player.seekTo(0L)
                                    player.playWhenReady = true
                                }

                                // ON_DESTROY releases the player here; onDispose also releases it
                                // when the branch leaves composition.
                                Lifecycle.Event.ON_DESTROY -> player.release()
                                else -> {}
                            }
                        }

                        lifecycleOwner.lifecycle.addObserver(observer)

                        // The observer is removed together with the release, so lifecycle events
                        // stop reaching this player.
                        onDispose {
                            player?.release()
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }

                    // The factory runs once and binds the PlayerView to the remembered player,
                    // with no playback controls, full volume and fill resizing.
                    AndroidView(
                        factory = { ctx ->
                            PlayerView(ctx).apply {
                                useController = false
                                this.player = player
                                this.player?.volume = 1f
                                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                            }
                        },
                        modifier = Modifier.matchParentSize()
                    )
                }

                else -> {
                    // Fallback to default image
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Any type other than "image" or "video" shows the bundled drawable.
                        Image(
                            painter = painterResource(R.drawable.drawable03),
                            contentDescription = "Default Splash Image",
                            modifier = Modifier.height(250.scaledHeightDp())
                        )
                    }
                }
            }
        } ?: run {
            // No splash media: show an empty black screen
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.Center
            ) {}
            // With no splash media the screen stays black; navigation still follows the 3000 ms
            // default once categories load.
            return
        }
    }
}

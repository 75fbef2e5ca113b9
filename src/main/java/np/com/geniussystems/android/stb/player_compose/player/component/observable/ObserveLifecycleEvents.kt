/*
 * Registers one LifecycleEventObserver on the composition's LifecycleOwner and forwards resume,
 * pause, stop and destroy to the latest callbacks, ignoring the other events. The observer is
 * removed when the composable leaves composition or when the owner or context changes.
 */
package np.com.geniussystems.android.stb.player_compose.player.component.observable

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Calls back on the screen's lifecycle events while it is composed: resume, pause, stop and
 * destroy.
 */
@Composable
fun ObserveLifecycleEvents(
    onResume: () -> Unit,
    onPause: () -> Unit,
    onStop: () -> Unit,
    onDestroy: () -> Unit,
    context: Context
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is built once per effect, so it reads these holders to call the newest lambdas
    // passed after a recomposition without registering again.
    val resume = rememberUpdatedState(onResume)
    val pause = rememberUpdatedState(onPause)
    val stop = rememberUpdatedState(onStop)
    val destroy = rememberUpdatedState(onDestroy)
    // Keyed on owner and context: when either changes, the old observer is disposed before a new
    // one is added.
    DisposableEffect(lifecycleOwner, context) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resume.value()
                Lifecycle.Event.ON_PAUSE -> pause.value()
                Lifecycle.Event.ON_STOP -> stop.value()
                Lifecycle.Event.ON_DESTROY -> destroy.value()
                else -> {}
            }
        }
        // Adding the observer replays the events up to the current state, so onResume runs at once
        // if the screen is already resumed.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/*
 * Holds the arguments for the player's seek bar composable and, when invoked with a Composer and
 * an Integer, forwards every stored value with those two to
 * VideoPlayerSeekBarKt.VideoPlayerSeekBar and returns its result. The fields are final, so each
 * invoke repeats the same call.
 */
package np.com.geniussystems.android.stb.player_compose.player.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState;

public final class PlayerControlsContent
    implements Function2 {

    public final FocusRequester focusRequester;
    public final VideoPlayerState playerState;
    public final Function2 onAction;
    public final long timeoutMs;
    public final long animationMs;
    public final Function0 onLeft;
    public final Function0 onRight;
    public final Function0 onUp;
    public final Function0 onDown;
    public final int focusIndex;

    public PlayerControlsContent(
            FocusRequester focusRequester,
            VideoPlayerState playerState,
            Function2 onAction,
            long timeoutMs,
            long animationMs,
            Function0 onLeft,
            Function0 onRight,
            Function0 onUp,
            Function0 onDown,
            int focusIndex) {
        this.focusRequester = focusRequester;
        this.playerState = playerState;
        this.onAction = onAction;
        this.timeoutMs = timeoutMs;
        this.animationMs = animationMs;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onUp = onUp;
        this.onDown = onDown;
        this.focusIndex = focusIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The four Function0 direction callbacks and the two long durations share types, so their
        // order here must match the callee's parameters exactly. A wrong Composer or Integer
        // argument throws ClassCastException at the cast.
        return VideoPlayerSeekBarKt.VideoPlayerSeekBar(focusRequester, playerState, onAction, timeoutMs, animationMs, onLeft, onRight, onUp, onDown, focusIndex, (Composer) composer, (Integer) changed);
    }
}

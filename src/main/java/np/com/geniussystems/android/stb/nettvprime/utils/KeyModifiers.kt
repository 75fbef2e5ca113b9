package np.com.geniussystems.android.stb.nettvprime.utils

import androidx.compose.ui.Modifier
import dpad.handleDpadKeys

/**
 * Remote-control keys of the VOD screens, under the names their callers use; each hands on to
 * dpad.handleDpadKeys: a press of a key with an action runs it and is consumed.
 */
fun Modifier.handleKeys(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
): Modifier = handleDpadKeys(onLeft, onRight, onUp, onDown, null, onBack)

/** Up and down scroll, centre presses or clicks, back dismisses. */
fun Modifier.keyHandler(
    onScrollUp: (() -> Unit)? = null,
    onScrollDown: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onPress: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
): Modifier = handleDpadKeys(onUp = onScrollUp, onDown = onScrollDown, onCenter = onPress ?: onClick, onBack = onBack)

fun Modifier.onKeyDown(
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onDpadLeft: (() -> Unit)? = null,
    btnFocusPrevious: (() -> Unit)? = null,
    btnFocusNext: (() -> Unit)? = null,
    btnOK: (() -> Unit)? = null,
    btnBackPressed: (() -> Unit)? = null
): Modifier = handleDpadKeys(
    onLeft = onDpadLeft,
    onUp = onUp ?: btnFocusPrevious,
    onDown = onDown ?: btnFocusNext,
    onCenter = onEnter ?: btnOK,
    onBack = onBack ?: btnBackPressed
)

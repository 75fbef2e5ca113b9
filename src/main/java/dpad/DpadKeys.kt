/*
 * Turns remote-control key presses into callbacks for Compose modifiers. One private onKeyEvent
 * handler maps each key to one of six optional actions. The public extensions differ only in which
 * of their parameters they pass to which action, so all of them treat unhandled keys alike.
 */
package dpad

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

/**
 * Remote-control keys for the TV screens. A press of a key that has an action runs it and is
 * consumed; any other key, and every key release, passes on.
 */
private fun Modifier.dpadActions(
    left: (() -> Unit)? = null,
    right: (() -> Unit)? = null,
    up: (() -> Unit)? = null,
    down: (() -> Unit)? = null,
    center: (() -> Unit)? = null,
    back: (() -> Unit)? = null
): Modifier = onKeyEvent { event ->
    if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
    // Centre, Enter and keypad Enter share one action, and Back and Escape share another. A key
    // whose action was passed as null resolves to null here and is not consumed.
    val action = when (event.key) {
        Key.DirectionLeft -> left
        Key.DirectionRight -> right
        Key.DirectionUp -> up
        Key.DirectionDown -> down
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> center
        Key.Back, Key.Escape -> back
        else -> null
    }
    action?.invoke()
    // Returning true stops the event from reaching other handlers. A key with no action returns
    // false, so a parent or the system still receives it; for example, Back is passed on when no
    // back action is given.
    action != null
}

fun Modifier.handleDPadKeyEvents(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
): Modifier = dpadActions(onLeft, onRight, onUp, onDown, onEnter, onBack)

/**
 * If both onBack and onBackPressed are given, onBack wins and onBackPressed is never called. Up,
 * down and centre are left unhandled.
 */
fun Modifier.handleKeyEvents(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onBackPressed: (() -> Unit)? = null
): Modifier = dpadActions(left = onLeft, right = onRight, back = onBack ?: onBackPressed)

fun Modifier.handleDpadKeys(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onCenter: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
): Modifier = dpadActions(onLeft, onRight, onUp, onDown, onCenter, onBack)

fun Modifier.onDpadKeys(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onCenter: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
): Modifier = dpadActions(onLeft, onRight, onUp, onDown, onCenter, onBack)

/** Up and down move through a list, centre clicks, left collapses the item. */
fun Modifier.keyNavigation(
    onMoveToPrevious: (() -> Unit)? = null,
    onMoveToNext: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onCollapse: (() -> Unit)? = null
): Modifier = dpadActions(left = onCollapse, up = onMoveToPrevious, down = onMoveToNext, center = onClick)

/** Right and left move between panels, up and down between a panel's items. */
fun Modifier.dpadFocusNavigation(
    onRight: (() -> Unit)? = null,
    onLeft: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null
): Modifier = dpadActions(left = onLeft, right = onRight, up = onUp, down = onDown)

fun Modifier.dpadNavigation(
    onFocusPrevious: (() -> Unit)? = null,
    onFocusNext: (() -> Unit)? = null,
    onClickFocused: (() -> Unit)? = null
): Modifier = dpadActions(up = onFocusPrevious, down = onFocusNext, center = onClickFocused)

/**
 * Only a key-down of Back or Escape is consumed. Every other key passes on, so other key handlers
 * in the chain still see it.
 */
fun Modifier.onBackPressed(onBack: () -> Unit): Modifier = dpadActions(back = onBack)

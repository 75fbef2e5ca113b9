package icons

import np.com.geniussystems.android.stb.player_compose.R

/** The player controls' icons (vector drawables), each with its focused variant. */
object PlayerIcons {
    val play = R.drawable.ic_player_play
    val playFocused = R.drawable.ic_player_play_focused
    val pause = R.drawable.ic_player_pause
    val pauseFocused = R.drawable.ic_player_pause_focused
    val previous = R.drawable.ic_player_previous
    val previousFocused = R.drawable.ic_player_previous_focused
    val next = R.drawable.ic_player_next
    val nextFocused = R.drawable.ic_player_next_focused
    val backward = R.drawable.ic_player_backward
    val backwardFocused = R.drawable.ic_player_backward_focused
    val forward = R.drawable.ic_player_forward
    val forwardFocused = R.drawable.ic_player_forward_focused
    val list = R.drawable.ic_player_list
    val listFocused = R.drawable.ic_player_list_focused
    val settings = R.drawable.ic_player_settings
    val settingsFocused = R.drawable.ic_player_settings_focused
}

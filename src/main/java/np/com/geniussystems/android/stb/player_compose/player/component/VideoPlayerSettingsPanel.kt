/*
 * Builds the player's settings panel as one row of columns: audio tracks on the left, caption and
 * media sections in the middle, and playback speed on the right. Sections with no items are
 * dropped before layout. Each column's list reports a pick through onSelectedChanged with the
 * section title, the item id, the item data and a setting type. Focus moves between column types
 * through the shared requesters, and a key callback skips any type that has no sections. A
 * LaunchedEffect hides the overlay and turns off picture-in-picture while the controls are not
 * locked.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import dimens.scaledDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingSection
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingSection
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingsEnum
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingSection
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

@Composable
fun VideoPlayerSettingsPanel(
    videoPlayerState: VideoPlayerState,
    requester: FocusRequester = remember { FocusRequester() },
    sections: List<MediaSettingSection>,
    audioSections: List<AudioSettingSection>,
    onSelectedChanged: (section: String, subSection: String, item: Any, type: MediaSettingsEnum) -> Unit,
    playbackSpeedSection: List<PlaybackSpeedSettingSection>,
    modifier: Modifier,
    videoPlayerViewModel: VideoPlayerViewModel,
) {
    // One requester per column type, shared by all sections of that type, so the D-pad can jump between columns
    val playbackSpeedFocusRequester = remember { FocusRequester() }
    val mediaFocusRequester = remember { FocusRequester() }
    val audioFocusRequester = remember { FocusRequester() }

    // Filtering comes before the availability checks, so a type whose sections are all empty
    // counts as absent. For example, two audio sections with zero items each give
    // isAudioSectionsAvailable false, and no focus jump targets a column that was never drawn.
    val filteredAudioSections = audioSections.filter { it.items.isNotEmpty() }
    val filteredSections = sections.filter { it.items.isNotEmpty() }
    val filteredPlaybackSpeedSection = playbackSpeedSection.filter { it.items.isNotEmpty() }

    val isAudioSectionsAvailable = filteredAudioSections.isNotEmpty()
    val isMediaSectionsAvailable = filteredSections.isNotEmpty()
    val isPlaybackSpeedAvailable = filteredPlaybackSpeedSection.isNotEmpty()

    // This value is the effect key, so the effect below restarts only when the lock state changes
    // between recompositions.
    val isLocked = videoPlayerState.isControlsLocked()

    androidx.compose.runtime.LaunchedEffect(isLocked) {
        // The lock state is read again inside the coroutine, so the decision uses the state at
        // launch time. The block runs on first composition and on each later lock change, and it
        // acts only when the controls are unlocked.
        if (!videoPlayerState.isControlsLocked()) {
            videoPlayerViewModel.setOverlayVisible(false)
            videoPlayerViewModel.setPipMode(false)
        }
    }

    Row(
        modifier = modifier,
    ) {
        // Audio columns are laid out first, so each one carries the panel's rounded top-left
        // corner.
        filteredAudioSections.forEach { section ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xB32F2F2F), RoundedCornerShape(topStart = 8.scaledDp))
                    .onFocusChanged { it.isFocused }
                    .width(140.scaledWidthDp)
                    .focusRequester(audioFocusRequester),
            ) {
                SettingsPanelHeader(section.title)
                Spacer(
                    modifier = Modifier
                        .height(1.scaledDp)
                        .fillMaxWidth()
                        .background(Color(0xFF404040)),
                )
                // The key callback ignores the key code it receives. Any key the audio list passes
                // up moves focus right, to the media columns if there are any and otherwise to
                // playback speed.
                AudioSettingPanelList(
                    section.items,
                    { trackId, trackData ->
                        onSelectedChanged(
                            section.title,
                            trackId,
                            trackData,
                            MediaSettingsEnum.LANGUAGE,
                        )
                    },
                    videoPlayerState,
                    { _ ->
                        if (isMediaSectionsAvailable) {
                            requestFocusSafely(mediaFocusRequester)
                        } else if (isPlaybackSpeedAvailable) {
                            requestFocusSafely(playbackSpeedFocusRequester)
                        }
                    },
                )
            }
        }
        // This divider is added even when no audio column exists, so it then becomes the row's
        // first child.
        Spacer(
            modifier = Modifier
                .width(1.scaledWidthDp)
                .fillMaxHeight(),
        )
        // Dividers go only between media columns. With three sections, indexes 0 and 1 get a
        // trailing divider and index 2 does not, because 2 < 3 - 1 is false.
        filteredSections.forEachIndexed { sectionIndex, section ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xB32F2F2F))
                    .width(140.scaledWidthDp)
                    .focusRequester(mediaFocusRequester),
            ) {
                SettingsPanelHeader(section.title)
                Spacer(
                    modifier = Modifier
                        .height(1.scaledDp)
                        .fillMaxWidth()
                        .background(Color(0xFF404040)),
                )
                // Media lists pass section.type rather than a fixed enum, so each media section
                // reports its own setting kind to the caller.
                CaptionSettingPanelList(
                    section.items,
                    { id, data ->
                        onSelectedChanged(section.title, id, data, section.type)
                    },
                    videoPlayerState,
                    { keyCode ->
                        when (keyCode) {
                            // Left goes only to audio and right only to playback speed. There is
                            // no fallback column, and other key codes are ignored, so focus stays
                            // put when the target type is absent.
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                if (isAudioSectionsAvailable) {
                                    requestFocusSafely(audioFocusRequester)
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                if (isPlaybackSpeedAvailable) {
                                    requestFocusSafely(playbackSpeedFocusRequester)
                                }
                            }
                        }
                    },
                )
            }
            if (sectionIndex < filteredSections.size - 1) {
                Spacer(
                    modifier = Modifier
                        .width(1.scaledWidthDp)
                        .fillMaxHeight(),
                )
            }
        }
        // Like the divider before the media columns, this one is added whether or not any media
        // column exists.
        Spacer(
            modifier = Modifier
                .width(1.scaledWidthDp)
                .fillMaxHeight(),
        )
        // Speed columns come last and carry the panel's rounded top-right corner.
        filteredPlaybackSpeedSection.forEach { section ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xB32F2F2F), RoundedCornerShape(topEnd = 8.scaledDp))
                    .width(140.scaledWidthDp)
                    .focusRequester(playbackSpeedFocusRequester),
            ) {
                SettingsPanelHeader(section.title)
                Spacer(
                    modifier = Modifier
                        .height(1.scaledDp)
                        .fillMaxWidth()
                        .background(Color(0xFF404040)),
                )
                // This key callback also ignores the key code. It moves focus back toward the
                // media columns first and falls back to audio when there are no media sections.
                PlaybackSpeedSettingPanelList(
                    section.items,
                    { subId, subData ->
                        onSelectedChanged(
                            section.title,
                            subId,
                            subData,
                            MediaSettingsEnum.PLAYBACK_SPEED,
                        )
                    },
                    videoPlayerState,
                    { _ ->
                        if (isMediaSectionsAvailable) {
                            requestFocusSafely(mediaFocusRequester)
                        } else if (isAudioSectionsAvailable) {
                            requestFocusSafely(audioFocusRequester)
                        }
                    },
                )
            }
        }
    }
}

/**
 * This helper catches only IllegalStateException, so a jump to a column that is not composed yet
 * does nothing and focus stays where it was. Any other exception from requestFocus still
 * propagates to the caller.
 */
private fun requestFocusSafely(requester: FocusRequester) {
    try {
        requester.requestFocus()
    } catch (e: IllegalStateException) {
        // The requester is not attached to a composed node yet
    }
}

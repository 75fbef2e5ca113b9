/*
 * Names the three kinds of media setting a section can have.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

enum class MediaSettingsEnum {
    LANGUAGE,
    SUB_TITlE,
    PLAYBACK_SPEED
}

/*
 * Per-channel chosen track index, saved as JSON in preferences; @Keep protects it from code
 * shrinking.
 */
package np.com.androidtv.audio

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SelectedTrack(val channelId: Int = -1, var trackPosition: Int = 0) : Serializable

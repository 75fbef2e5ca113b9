package app.epg2

import android.text.Spanned

/**
 * Every getter returns a non-null value, and the name is styled text rather than a plain String.
 */
interface EpgProgram {
    /**
     * Get the ID for this channel
     */
    fun getId(): String

    /**
     * Get the name of this channel.
     */
    fun getName(): Spanned

    /**
     * Get the EPG Date for this channel.
     */
    fun getEpgDate(): String

    /**
     * Get the channel list position
     */
    fun getChannelPosition(): Int
}

package app.epg2

import android.text.Spanned

/**
 * Every getter returns a non-null value, and the name is styled text rather than a plain String.
 */
interface EpgProgram {
    /**
     * Get the ID for this channel
     */
    val id: String

    /**
     * Get the name of this channel.
     */
    val name: Spanned

    /**
     * Get the EPG Date for this channel.
     */
    val epgDate: String

    /**
     * Get the channel list position
     */
    val channelPosition: Int
}

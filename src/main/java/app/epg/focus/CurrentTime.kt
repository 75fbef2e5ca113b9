/*
 * Provides the local date-time from the system clock and zone. If looking up the zone throws
 * DateTimeException, it rebuilds the time from the default TimeZone's offset at the current
 * millisecond.
 */
package app.epg.focus

import java.util.TimeZone

import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object CurrentTime {
    /**
     * Returns the current [LocalDateTime], falling back to the default time zone's offset
     * when the zone can't be resolved.
     */
    fun currentDateTime(): LocalDateTime {
        return try {
            LocalDateTime.now()
        } catch (e: DateTimeException) {
            val currTime = System.currentTimeMillis()
            val timeZoneString = ""
            val timeZone = TimeZone.getDefault()
            val offsetInMilliseconds = timeZone.getOffset(currTime)
            val offset = ZoneOffset
                .ofTotalSeconds(offsetInMilliseconds / 1000)
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(currTime),
                ZoneId.ofOffset(timeZoneString, offset)
            )
        }
    }
}

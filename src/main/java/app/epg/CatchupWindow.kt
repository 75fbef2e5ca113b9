/*
 * Tracks a catch-up window on a channel's DVR stream and turns it into range playlist names. The
 * window holds a start in epoch seconds, an end, an accumulated span and a duration. It starts at
 * the current programme's start, or at now minus hoursBack hours when there is no programme, and
 * is always shifted back by minutesBefore minutes. stepBack and setEpg move the window but do not
 * rebuild the name. updateFileName, computeDuration or updateOffset must run afterwards before
 * getFileName shows the new window.
 */
package app.epg

import java.util.Calendar
import kotlin.math.abs
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.utils.DateUtils

class CatchupWindow(
        private var channel: ChannelModel?,
        private var epg: ChannelEpgModel?,
        private var minutesBefore: Int
) {
    private var startSeconds: Long = 0
    private var endSeconds: Long = 0
    /**
     * Set to endSeconds minus startSeconds while still zero. Later updates add that difference, or
     * 3600 when there is no programme.
     */
    private var accumulatedMillis: Long = 0
    private var hoursBack: Int = 0
    /**
     * -1 means computeDuration has not run yet, so its first call takes the minutesBefore default.
     */
    private var durationMillis: Long = -1
    private var fileName = ""

    /**
     * Makes the first updateOffset call subtract a fixed 30 minutes instead of the stored
     * minutesBefore.
     */
    private var firstRun = true
    private var nextEpg: ChannelEpgModel? = null
    /**
     * The offset is in milliseconds but is added as whole seconds, so 90500 lands 90 seconds after
     * startSeconds.
     */
    fun formatTime(offset:Long):String{
        val inputTime = Calendar.getInstance()
        inputTime.timeInMillis =startSeconds*1000
        inputTime.add(Calendar.SECOND, (offset/1000).toInt())
        return DateUtils.formatMonthDayTime(inputTime.time)

    }

    /**
     * The duration comes from the first-call branch of computeDuration, so minutesBefore 30 gives
     * 1800000.
     */
    init {
        if (epg != null) {
            updateStartTime()
            updateEndSeconds()
            updateAccumulated()
            updateFileName()
            if (nextEpg == null)
                nextEpg = epg
        }
        durationMillis = computeDuration()

    }

    /**
     * Left unchanged when there is no first DVR URL. For example, ch.m3u8 with startSeconds 1000
     * and span 3600 gives ch_range-1000-3600.m3u8.
     */
    fun updateFileName() {
        if (channel?.channelDvrs != null && !channel?.channelDvrs!!.isEmpty()) {
            val dvr = channel?.channelDvrs!!.get(0)?.dvr
            if (dvr != null && !dvr.isEmpty()) {
                val fileName = dvr.replace(".m3u8", "")
                this.fileName = "${fileName}_range-$startSeconds-${Math.abs(accumulatedMillis)}.m3u8"
            }
        }

    }

    fun stepBack() {
        hoursBack += 1
        updateStartTime()
        updateAccumulated()

    }

    fun getDuration(): Long {
        return durationMillis
    }

    /**
     * Later calls use the programme length in milliseconds and keep the old value if either date
     * is missing. They fall back to 3590 seconds when there is no programme.
     */
    fun computeDuration(): Long {
        if (durationMillis == -1L) {
            durationMillis = (minutesBefore * 60000).toLong()
        } else {
            if (epg != null) {
                var dur: Long? = null
                if (epg!!.startDate != null && epg!!.endDate != null) {
                    dur= epg!!.endDate!!.time-epg!!.startDate!!.time

                }
                durationMillis = dur?:durationMillis
            } else
                durationMillis = (3590L * 1000)
        }
        updateFileName()
        return durationMillis
    }

    fun updateOffset(minutesBefore: Int): Long {
        var end=0L
        if (epg != null) {
            if (epg!!.startDate != null && epg!!.endDate != null) {
                end=(epg!!.endDate!!.time-epg!!.startDate!!.time)/1000
            }

        }
        // The field this.minutesBefore is read before the argument replaces it, so later calls
        // subtract the previous call's minutes. For example, span 7200 and programme 3600 on the
        // first run give (7200-3600-1800)*1000 = 1800000.
        if (firstRun) {
            durationMillis = (accumulatedMillis - end - (30 * 60)) * 1000L
            firstRun = false
        } else
            durationMillis = (accumulatedMillis - end - this.minutesBefore * 60) * 1000L
        this.minutesBefore = minutesBefore
        updateFileName()
        return abs(durationMillis)

    }

    fun updateAccumulated() {
        if (accumulatedMillis == 0L)
            accumulatedMillis = (endSeconds - startSeconds)
        else {
            if (epg == null) {
                accumulatedMillis += (60 * 60)//one hour by default
            } else {
                accumulatedMillis += (endSeconds - startSeconds)
            }
        }
    }

    fun getEpg(): ChannelEpgModel? {
        return epg
    }

    fun getFileName(): String {
        return fileName
    }

    /**
     * Distance in milliseconds between the given instant and now moved back hoursBack hours.
     */
    fun timeDiff(millis: Long): Long {
        var timeNow = java.util.Calendar.getInstance()
        timeNow.add(Calendar.HOUR_OF_DAY, -hoursBack)
        return abs(millis - (timeNow.getTimeInMillis()))
    }

    fun buildLiveUrl(timeDiff: Long): String {
        var parsedDvr = channel?.channelDvrs?.firstOrNull()?.dvr
        if (parsedDvr != null) {

            // Each call moves the window one more hour back, and the name comes from the last DVR
            // entry.
            hoursBack += 1
            var parsedUrl: String? = null
            "$hoursBack  "
            val largestLive = (channel?.channelDvrs?.last()?.dvr)
            if (largestLive != null)
                parsedUrl = largestLive?.replace(".m3u8", "")

            val timeNow = java.util.Calendar.getInstance()
            timeNow.add(Calendar.HOUR_OF_DAY, -hoursBack)
            startSeconds = (timeNow.getTimeInMillis()) / 1000
            // About hoursBack hours minus timeDiff, so hoursBack 1 and timeDiff 600000 give about
            // 3000000.
            val end: Long = (Calendar.getInstance().timeInMillis - timeNow.timeInMillis - timeDiff)
            durationMillis = end
            return "${parsedUrl}_range-${((timeNow.getTimeInMillis())) / 1000}-now.m3u8"
        }
        return " "
    }

    /**
     * For a following programme, startSeconds ends at that programme's start, or at now if it has
     * none, with no minutesBefore shift.
     */
    fun setEpg(epg: ChannelEpgModel?, isCurrent: Boolean) {
        if (isCurrent) {
            this.epg = epg
            updateStartTime()
            updateEndSeconds()
            updateAccumulated()
        } else {
            this.nextEpg = epg
            updateStartSeconds()
            updateNextStart()
            updateAccumulated()
        }


    }

    fun setChannel(channel: ChannelModel?) {
        this.channel = channel
    }

    fun updateEndSeconds() {
        if (epg != null) {
            val calendar = Calendar.getInstance()
            if (epg?.endDate != null) {
                calendar.time = (epg?.endDate)
            }
            endSeconds = calendar.timeInMillis / 1000
        }

    }

    fun updateStartSeconds() {
        val calendar = Calendar.getInstance()
        if (epg != null) {
            if (epg?.startDate != null) {
                calendar.time = (epg?.startDate)
            }
        }
        startSeconds = calendar.timeInMillis / 1000
    }

    fun setMinutesBefore(minutesBefore: Int) {
        this.minutesBefore = minutesBefore
    }

    fun setHoursBack(hoursBack: Int) {
        this.hoursBack = hoursBack
    }

    /**
     * A programme with no start date falls back to now. A start of 20:00 with minutesBefore 10
     * gives 19:50.
     */
    fun updateStartTime() {
        val calendar = Calendar.getInstance()
        if (epg != null) {
            if (epg?.startDate != null) {
                calendar.time = (epg?.startDate)
            }
        } else {
            calendar.add(Calendar.HOUR_OF_DAY, -hoursBack)
        }
        calendar.add(Calendar.MINUTE, -minutesBefore)
        startSeconds = calendar.timeInMillis / 1000
    }

    fun updateNextStart() {
        val calendar = Calendar.getInstance()
        if (nextEpg != null) {
            if (nextEpg?.startDate != null) {
                calendar.time = (nextEpg?.startDate)
            }
        }
        startSeconds = calendar.timeInMillis / 1000
    }

}

package com.jaldarix.androidtvprogramguide.entity

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

/**
 * One program placed in the guide. startsAtMillis/endsAtMillis place it on the grid's timeline
 * (every row shares the selected day); epgStartTime/epgEndTime are the program's own times on its
 * own day, which decide whether it is on air and what a DVR pick plays.
 */
class CyneRenSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isClickable: Boolean,
    val displayTitle: String?,
    val program: T?,
    val channelPosition: Int,
    val epgtype: EPGTYPE,
    val dayName: String,
    val localDateSelectedDate: LocalDate?,
    val epgStartTime: Long,
    val epgEndTime: Long
) {
    /** On air now: the current time falls within the program's own start (inclusive) and end. */
    fun isCurrentProgram(): Boolean {
        val now = System.currentTimeMillis()
        return now >= epgStartTime && now < epgEndTime
    }

    companion object {
        fun <T> createSchedule(
            id: Long,
            startsAt: Instant,
            endsAt: Instant,
            isClickable: Boolean,
            displayTitle: String?,
            program: T,
            channelPosition: Int,
            epgtype: EPGTYPE,
            dayName: String,
            localDateSelectedDate: LocalDate?,
            startMilis: Long,
            endMilis: Long
        ): CyneRenSchedule<T> = CyneRenSchedule(
            id, startsAt.toEpochMilli(), endsAt.toEpochMilli(), isClickable, displayTitle, program,
            channelPosition, epgtype, dayName, localDateSelectedDate, startMilis, endMilis
        )
    }
}

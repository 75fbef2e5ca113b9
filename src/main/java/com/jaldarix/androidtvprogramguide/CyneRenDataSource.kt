package com.jaldarix.androidtvprogramguide

import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.item.SimpleChannel

/**
 * The guide's rows (channels) and the schedules of each, keyed by channel id, with the time the
 * grid starts at. Schedules of a row are kept in start order.
 */
class CyneRenDataSource<T : Any> {
    private val channels = ArrayList<SimpleChannel>()
    private val schedules = HashMap<String, List<CyneRenSchedule<T>>>()

    var startUtcMillis: Long = 0L
        private set

    fun setData(channels: List<SimpleChannel>, schedules: Map<String, List<CyneRenSchedule<T>>>, startUtcMillis: Long) {
        this.channels.clear()
        this.channels.addAll(channels)
        this.schedules.clear()
        schedules.forEach { (channelId, list) -> this.schedules[channelId] = list.sortedBy { it.startsAtMillis } }
        this.startUtcMillis = startUtcMillis
    }

    fun getChannelCount(): Int = channels.size

    fun getChannel(position: Int): SimpleChannel = channels[position]

    /** -1 when no row has this id. */
    fun getChannelPosition(channelId: String): Int = channels.indexOfFirst { it.id == channelId }

    fun getSchedules(channelId: String): List<CyneRenSchedule<T>> = schedules[channelId] ?: emptyList()

    /**
     * The schedule of the row that was on air at epgTime (a program's own time, e.g. the DVR time
     * playing); without one, the program on air now, else the row's first.
     */
    fun findSchedule(channelId: String, epgTime: Long?): CyneRenSchedule<T>? {
        val list = getSchedules(channelId)
        if (epgTime != null && epgTime > 0) {
            list.firstOrNull { epgTime >= it.epgStartTime && epgTime < it.epgEndTime }?.let { return it }
        }
        return list.firstOrNull { it.isCurrentProgram() } ?: list.firstOrNull()
    }
}

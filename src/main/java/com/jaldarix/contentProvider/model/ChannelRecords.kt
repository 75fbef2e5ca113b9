/*
 * Pairs a channel's slug and numeric id with its program records.
 */
package com.jaldarix.contentProvider.model

import androidx.annotation.Keep

@Keep
data class ChannelRecords(
    var channelSlug: String,
    var channelId: Long,
    var programIds: List<ProgramRecords>
)

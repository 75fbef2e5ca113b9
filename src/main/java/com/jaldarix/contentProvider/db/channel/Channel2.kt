package com.jaldarix.contentProvider.db.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contentType")
data class Channel2(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val type: String,
    var channelId: String,
    val displayName: String,
    val description: String,
    val contentId: String
) {
    /**
     * Labels the output as Channel, not Channel2.
     */
    override fun toString(): String {
        return "Channel(id=$id, type=$type, channelId=$channelId, displayName=$displayName, description=$description, contentId=$contentId)"
    }
}

/*
 * Holds one channel's guide data as an immutable value that satisfies EpgProgram by overriding its
 * id, name, position and date properties.
 */
package com.jaldarix.androidtvprogramguide.item

import android.text.Spanned
import androidx.annotation.Keep
import app.epg2.EpgProgram
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import org.threeten.bp.LocalDate

@Keep
data class SimpleChannel(
    override val id: String,
    override val name: Spanned,
    val imageUrl: String?,
    override val channelPosition: Int = 0,
    val localDate: LocalDate? = null,
    override val epgDate: String = "",
    val program_guide: Map<String, List<ChannelEpgModel>>? = null
) : EpgProgram

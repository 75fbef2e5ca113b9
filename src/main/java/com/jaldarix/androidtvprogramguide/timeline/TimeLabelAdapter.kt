/*
 * Supplies an effectively endless run of half-hour time labels counted from a base time, each
 * formatted in the display zone and sized in pixels by CyneRenUtils.durationToPixels. setStartTime
 * sets the base time and the scroll position, then rebinds every label. The first label alone gets
 * a start margin that centers it on the timeline's start offset, less that position.
 */
package com.jaldarix.androidtvprogramguide.timeline

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epg.focus.CyneRenUtils
import com.jaldarix.androidtvprogramguide.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class TimeLabelAdapter(res: Resources, private val displayZone: ZoneId) :
    RecyclerView.Adapter<TimeLabelAdapter.TimeLabelViewHolder>() {

    /**
     * Epoch millis of the label at position 0, set only through setStartTime.
     */
    private var baseTime: Long = 0L
    private var firstPosition: Int = 0

    init {
        // labelOffset lives in the companion, so it is shared by all instances and read from the
        // dimension only while it is still zero; abs keeps a negative dimension positive.
        if (labelOffset == 0) {
            labelOffset = abs(res.getDimensionPixelOffset(R.dimen.timeline_start_offset))
        }
    }

    override fun onBindViewHolder(holder: TimeLabelViewHolder, position: Int) {
        // Position 3 with a base time T spans T+90 min to T+120 min. slotDuration is a Long, so
        // the product is computed as a Long.
        val startMillis = baseTime + slotDuration * position
        val endMillis = startMillis + slotDuration
        with((holder.itemView as TextView)) {
            text = Instant.ofEpochMilli(startMillis).atZone(displayZone).format(timeFormatter)
            val labelWidth: Int = CyneRenUtils.durationToPixels(startMillis, endMillis)
            val params = layoutParams as RecyclerView.LayoutParams
            params.width = labelWidth
            // Example: labelOffset 120, width 200 and firstPosition 20 give 120 - 100 - 20 = 0.
            if (position == 0) {
                //display first label at proper offset within screen to center it at position zero in timeline
                params.marginStart = labelOffset - labelWidth / 2 - firstPosition
            } else {
                // Recycled views may still carry the shifted margin from position 0, so it is
                // reset here.
                params.marginStart = 0
            }
            layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns the layout resource id, so viewType can be inflated directly.
        val view = inflater.inflate(viewType, parent, false)

        return TimeLabelViewHolder(view)
    }


    fun setStartTime(startTime: Long, position: Int) {
        baseTime = startTime
        firstPosition = position
        // Every label's time derives from baseTime, so all bound items are rebound.
        notifyDataSetChanged()
    }
    companion object {
        private var labelOffset = 0
        private val slotDuration: Long = TimeUnit.MINUTES.toMillis(30L)
        /**
         * 24-hour pattern without a leading zero on the hour, for example 9:30 or 14:00.
         */
        private val timeFormatter = DateTimeFormatter.ofPattern("H:mm")
    }

    override fun getItemCount(): Int {
        // Integer.MAX_VALUE makes the list behave as unbounded.
        return Integer.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.timeline_label
    }


    class TimeLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

package com.jaldarix.androidtvprogramguide

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import app.epg.focus.CyneRenUtils
import app.epg.focus.VerticalKeyRepeater
import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.item.CyneRenItemView
import com.jaldarix.androidtvprogramguide.item.SimpleChannel
import kotlin.math.max
import kotlin.math.min

/**
 * The guide's grid: one row per channel of the data source, each row a line of program cells
 * whose widths follow their durations. All rows share one horizontal offset (scrollOffset), which
 * the timeline above follows through the scroll listener.
 */
class CyneRenGridView<T : Any> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    VerticalGridView(context, attrs, defStyle) {

    private val rowStartOffset = resources.getDimensionPixelOffset(R.dimen.timeline_start_offset)
    private val rowHeight = resources.getDimensionPixelSize(R.dimen.program_guide_row_height)
    private var callbacks: CyneRenCallbacks<T>? = null
    private var showHeaders = true
    private var onScheduleClicked: ((CyneRenSchedule<T>) -> Unit)? = null
    private var onTimeScrolled: ((Int) -> Unit)? = null

    var scrollOffset = 0
        private set

    init {
        setOnUnhandledKeyListener(VerticalKeyRepeater(this))
    }

    fun setup(
        callbacks: CyneRenCallbacks<T>,
        showHeaders: Boolean,
        onScheduleClicked: (CyneRenSchedule<T>) -> Unit,
        onTimeScrolled: (Int) -> Unit
    ) {
        this.callbacks = callbacks
        this.showHeaders = showHeaders
        this.onScheduleClicked = onScheduleClicked
        this.onTimeScrolled = onTimeScrolled
        adapter = RowAdapter()
    }

    /** Rebinds every row from the data source, back at the start of the timeline. */
    fun refresh() {
        scrollOffset = 0
        adapter?.notifyDataSetChanged()
    }

    /** Moves every row (and the timeline) so that the time scrolled to starts at the left of the program area. */
    fun scrollTimeTo(offset: Int) {
        val target = max(offset, 0)
        if (target == scrollOffset) return
        scrollOffset = target
        for (i in 0 until childCount) {
            (getChildAt(i) as? CyneRenGridView<T>.RowView)?.programs?.scrollTo(target, 0)
        }
        onTimeScrolled?.invoke(target)
    }

    fun scrollToSchedule(schedule: CyneRenSchedule<T>) {
        val start = callbacks?.getDataSource()?.startUtcMillis ?: return
        scrollTimeTo(CyneRenUtils.durationToPixels(start, schedule.startsAtMillis))
    }

    /** Keeps a focused cell inside the visible part of its row and hands its schedule on. */
    private fun onCellFocused(row: RowView, cell: CyneRenItemView<T>) {
        val windowStart = scrollOffset + rowStartOffset
        val windowEnd = scrollOffset + row.programs.width
        if (cell.left < windowStart) {
            scrollTimeTo(cell.left - rowStartOffset)
        } else if (cell.right > windowEnd) {
            scrollTimeTo(min(cell.right - row.programs.width, cell.left - rowStartOffset))
        }
        callbacks?.setSchedule(cell.schedule)
    }

    private inner class RowView(context: Context) : FrameLayout(context) {
        val programs = LinearLayout(context)
        val header = TextView(context)

        init {
            programs.orientation = LinearLayout.HORIZONTAL
            programs.setPaddingRelative(rowStartOffset, 0, 0, 0)
            header.gravity = Gravity.CENTER
            header.setTextColor(Color.WHITE)
            header.setBackgroundColor(Color.parseColor("#1B2026"))
            addView(programs, LayoutParams(LayoutParams.MATCH_PARENT, rowHeight))
            addView(header, LayoutParams(rowStartOffset, rowHeight))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        }

        fun bind(channel: SimpleChannel, schedules: List<CyneRenSchedule<T>>, startUtcMillis: Long) {
            header.text = CyneRenUtils.formatDateLabel(channel.epgDate) ?: channel.name
            header.visibility = if (showHeaders) View.VISIBLE else View.GONE
            programs.removeAllViews()
            // Each cell starts where the previous one ended, or later with a gap; an overlapping
            // start is cut to the previous end and a program left with no time is not shown.
            var lastEnd = startUtcMillis
            for (schedule in schedules) {
                val start = max(schedule.startsAtMillis, lastEnd)
                if (schedule.endsAtMillis <= start) continue
                val cell = CyneRenItemView<T>(context)
                cell.setValues(schedule)
                cell.setOnClickListener { onScheduleClicked?.invoke(schedule) }
                cell.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onCellFocused(this, cell) }
                val params = LinearLayout.LayoutParams(CyneRenUtils.durationToPixels(start, schedule.endsAtMillis), LayoutParams.MATCH_PARENT)
                params.leftMargin = CyneRenUtils.durationToPixels(lastEnd, start)
                programs.addView(cell, params)
                lastEnd = schedule.endsAtMillis
            }
            programs.scrollTo(scrollOffset, 0)
        }

        /** Entering a row focuses the cell asked for (or on air), else the one best placed under the visible window. */
        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            val window = Rect()
            programs.getGlobalVisibleRect(window)
            val target = CyneRenUtils.findFocusTarget(programs, window.left + rowStartOffset, window.right, true)
            return target?.requestFocus() ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            val callbacks = callbacks ?: return 0
            return if (callbacks.isDataLoaded()) callbacks.getDataSource().getChannelCount() else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(RowView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val dataSource = callbacks?.getDataSource() ?: return
            val channel = dataSource.getChannel(position)
            (holder.itemView as CyneRenGridView<T>.RowView).bind(channel, dataSource.getSchedules(channel.id), dataSource.startUtcMillis)
        }
    }
}

/*
 * Base fragment for a TV program guide. It inflates the guide layout, wires the timeline and the
 * grid, and keeps the shared state they read: the data source, the loaded flag, the day shown and
 * the timeline offset. A subclass feeds it through setData and onLoadingEvent and answers the
 * abstract questions about the channel, DVR, recording and headers. The grid calls setSchedule
 * when a cell gains focus, onScheduleClicked on a click, and onTimeScrolled on each horizontal
 * move; the last keeps the timeline and the now line aligned with the grid. Views are touched only
 * while binding is set, between onCreateView and onDestroyView.
 */
package com.jaldarix.androidtvprogramguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cyneren.binding.CyneRenBinding
import app.epg.focus.CyneRenUtils
import com.bumptech.glide.Glide
import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.entity.EPGTYPE
import com.jaldarix.androidtvprogramguide.item.SimpleChannel
import com.jaldarix.androidtvprogramguide.item.SimpleProgram
import com.jaldarix.androidtvprogramguide.timeline.TimeLabelAdapter
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * The program guide screen: a timeline over a grid of channels (rows) by time, with the focused
 * program's details above. A subclass loads the data (setData), reports the loading state
 * (onLoadingEvent) and acts on a program picked (onProgramSelected).
 */
abstract class CyneRenFragment<T : Any> : Fragment(), CoroutineScope, CyneRenCallbacks<T> {

    /**
     * Picks which child of viewAnimator is shown. Error also carries the text placed in the
     * empty-state view.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        class Error(val errorMessage: String?) : State()
    }

    private var binding: CyneRenBinding? = null
    private val dataSource = CyneRenDataSource<T>()
    /**
     * True only when the last setData had both channels and schedules. While it is false the grid
     * reports no rows.
     */
    private var dataLoaded = false
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Pixels the timeline has already scrolled. onTimeScrolled scrolls by the difference from this
     * value, so it must match the timeline's real position.
     */
    private var timelineOffset = 0
    private var timelineAdapter: TimeLabelAdapter? = null
    /**
     * Read once when the fragment is created. Day starts and all displayed times use this zone for
     * the fragment's lifetime.
     */
    private val zone: ZoneId = ZoneId.systemDefault()
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    abstract fun onEmptyGuide()
    abstract fun currentChannel(): SimpleChannel?
    abstract fun shouldShowHeader(): Boolean
    abstract fun isDvrEnabled(): Boolean
    abstract fun isRecordingEnabled(): Boolean
    abstract fun getNimbleToken(): String
    abstract fun getDvrUrl(): String?
    abstract fun onProgramSelected(program: CyneRenSchedule<T>)
    abstract fun onItemFocused(videoView: View?, channelId: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the guide's pixels-per-hour scale from a dimension before any view is inflated or
        // any row laid out.
        CyneRenUtils.setPixelsPerHour(resources.getDimensionPixelSize(R.dimen.program_guide_width_per_hour))
        val binding = CyneRenBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.timeText.text = timeFormatter.format(Instant.now().atZone(zone))
        binding.dateHeaderBinding.root.visibility = if (isRecordingEnabled()) View.VISIBLE else View.GONE
        currentChannel()?.let { channel ->
            binding.channelHeaderBinding.labelText.text = channel.name
            if (!channel.imageUrl.isNullOrEmpty()) Glide.with(this).load(channel.imageUrl).into(binding.logoImage)
        }
        val adapter = TimeLabelAdapter(resources, zone)
        timelineAdapter = adapter
        binding.timelineRecycler.adapter = adapter
        // Wiring happens after the timeline adapter is in place, so scroll reports from the grid
        // have a timeline to move.
        getGridView().setup(this, shouldShowHeader(), ::onScheduleClicked, ::onTimeScrolled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, the null checks in the other methods turn later calls into no-ops
        // instead of touching detached views.
        binding = null
    }

    override fun getDataSource(): CyneRenDataSource<T> = dataSource

    override fun isDataLoaded(): Boolean = dataLoaded

    @Suppress("UNCHECKED_CAST")
    override fun getGridView(): CyneRenGridView<T> = binding!!.programGrid as CyneRenGridView<T>

    fun guideGridView(): CyneRenGridView<T>? = binding?.let { getGridView() }

    fun selectedDate(): LocalDate = selectedDate

    /** Shows the focused program's details, and tells the subclass which row it is on. */
    override fun setSchedule(schedule: CyneRenSchedule<T>?) {
        val binding = binding ?: return
        binding.titleText.text = schedule?.displayTitle
        binding.subtitleText.text = schedule?.let {
            // Times use HH:mm in the device zone. For example, a program running 18:30 to 19:00
            // local shows "18:30 - 19:00" after its day name.
            val start = timeFormatter.format(Instant.ofEpochMilli(it.epgStartTime).atZone(zone))
            val end = timeFormatter.format(Instant.ofEpochMilli(it.epgEndTime).atZone(zone))
            "${it.dayName}  $start - $end"
        }
        val program = schedule?.program as? SimpleProgram
        binding.descriptionText.text = program?.description
        binding.durationText.text = program?.extra
        // Only types other than EPG show their name; a plain EPG entry or no schedule leaves the
        // text empty.
        binding.genreText.text = if (schedule == null || schedule.epgtype == EPGTYPE.EPG) "" else schedule.epgtype.name
        // Guards the row lookup: a position outside the loaded rows, such as -1, leaves the date
        // label as it was.
        if (schedule != null && schedule.channelPosition in 0 until dataSource.getChannelCount()) {
            binding.dateHeaderBinding.labelText.text =
                CyneRenUtils.formatDateLabel(dataSource.getChannel(schedule.channelPosition).epgDate)
        }
        // -1 is passed when no schedule is focused.
        onItemFocused(binding.channelFrame, schedule?.channelPosition ?: -1)
    }

    fun onLoadingEvent(state: State) {
        val binding = binding ?: return
        val shown = when (state) {
            is State.Loading -> binding.loadingProgress
            is State.Content -> binding.programGrid.parent as View
            is State.Error -> binding.emptyStateBinding.root.also { it.text = state.errorMessage }
        }
        // indexOfChild locates the view among the animator's children. For Content the grid's
        // parent is used, so the grid must sit inside a direct child of viewAnimator.
        binding.viewAnimator.displayedChild = binding.viewAnimator.indexOfChild(shown)
    }

    /** Fills the guide: rows are the channels, each with its schedules (keyed by channel id), on the given day. */
    fun setData(channels: List<SimpleChannel>, schedules: Map<String, List<CyneRenSchedule<T>>>, localDate: LocalDate) {
        selectedDate = localDate
        // Grid time 0 is local midnight of that day. In a zone at UTC+5:45, for instance, it is
        // 18:15 UTC on the previous day.
        val start = localDate.atStartOfDay(zone).toInstant().toEpochMilli()
        dataSource.setData(channels, schedules, start)
        // An empty channel list or an empty schedule map counts as no data. The grid then shows no
        // rows and the subclass hears of it through onEmptyGuide.
        dataLoaded = channels.isNotEmpty() && schedules.isNotEmpty()
        if (!dataLoaded) onEmptyGuide()
        // The data source is updated before this check, so it holds the new data even when there
        // is no view to reset.
        val binding = binding ?: return
        // Timeline, grid offset and now line are reset to offset 0 together; leaving one behind
        // would misalign time labels against cells.
        timelineAdapter?.setStartTime(start, 0)
        binding.timelineRecycler.scrollToPosition(0)
        timelineOffset = 0
        getGridView().refresh()
        updateNowLine(0)
    }

    /** Scrolls the guide to the row of this channel and to its program on air (else its first). */
    fun onFocusChangedToJumpTime(channelId: String) {
        val position = dataSource.getChannelPosition(channelId)
        // An id with no row, or a call with no view, does nothing.
        if (position < 0 || binding == null) return
        val grid = getGridView()
        // Passing null picks the program on air now, else the row's first. The horizontal scroll
        // happens before the row is selected.
        dataSource.findSchedule(channelId, null)?.let { grid.scrollToSchedule(it) }
        grid.selectedPosition = position
    }

    /**
     * Moves to the row of this channel, on the program that was on air at timeToJumpTo (a null or
     * 0 time means now); that program takes focus when the grid next does.
     */
    fun jumpToChannel(channelId: String, timeToJumpTo: Long?) {
        val position = dataSource.getChannelPosition(channelId)
        if (position < 0 || binding == null) return
        val grid = getGridView()
        val schedule = dataSource.findSchedule(channelId, timeToJumpTo)
        CyneRenUtils.setCurrentSchedule(schedule)
        schedule?.let { grid.scrollToSchedule(it) }
        grid.selectedPosition = position
    }

    /** A program from the past plays only where the guide allows DVR. */
    private fun onScheduleClicked(schedule: CyneRenSchedule<T>) {
        // DVR programs are dropped when DVR is off; every other type reaches onProgramSelected.
        if (schedule.epgtype == EPGTYPE.DVR && !isDvrEnabled()) return
        onProgramSelected(schedule)
    }

    private fun onTimeScrolled(offset: Int) {
        val binding = binding ?: return
        // The grid reports an absolute offset while the RecyclerView scrolls relatively. Moving
        // from 300 to 480, for example, scrolls the timeline by 180.
        binding.timelineRecycler.scrollBy(offset - timelineOffset, 0)
        timelineOffset = offset
        updateNowLine(offset)
    }

    /** The line marking now, over the grid, shown only while now is on the visible part of the day. */
    private fun updateNowLine(offset: Int) {
        val binding = binding ?: return
        val start = dataSource.startUtcMillis
        val now = System.currentTimeMillis()
        // The now line's x in the visible area is the header offset plus now's distance from the
        // day start, minus the scroll. With a 100 px offset, durationToPixels giving 500 and a
        // scroll of 300, x = 100 + 500 - 300 = 300.
        val x = resources.getDimensionPixelOffset(R.dimen.timeline_start_offset) +
            CyneRenUtils.durationToPixels(start, now) - offset
        // Counts as on the day only while data is loaded and now falls within the 24 hours from
        // the day's start.
        val onDay = dataLoaded && now >= start && now < start + TimeUnit.DAYS.toMillis(1)
        binding.overlayView.visibility =
            if (onDay && x >= resources.getDimensionPixelOffset(R.dimen.timeline_start_offset)) View.VISIBLE else View.GONE
        binding.overlayView.translationX = x.toFloat()
    }
}

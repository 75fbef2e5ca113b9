/*
 * Shows a program guide where each row is one day of EPG data from EpgLiveDataHolder, not a TV
 * channel. onCreate turns each day's EpgResponse into a row and picks the row to open, using the
 * playing DVR time or today's date. onViewCreated then runs loadEpg off the main thread, and
 * onEpgLoaded passes the rows and schedules to the base fragment and focuses the chosen row. Rows
 * and schedules are linked by the day's list index, which serves as both the row id and the
 * schedule map key. Selecting a program hides the guide for live items or starts DVR playback for
 * recorded ones.
 */
package app.epg

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannedString
import android.text.format.DateFormat
import android.view.View
import store.ChannelClickRepo
import com.jaldarix.androidtvprogramguide.CyneRenFragment
import com.jaldarix.androidtvprogramguide.entity.EPGTYPE
import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.item.SimpleChannel
import com.jaldarix.androidtvprogramguide.item.SimpleProgram
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import io.reactivex.android.schedulers.AndroidSchedulers
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.livetv.fragments.EpgLiveDataHolder
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgData
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import io.reactivex.schedulers.Schedulers
import app.epg.focus.CyneRenUtils

class EpgFragment : CyneRenFragment<SimpleProgram>() {
    companion object {
    private val TAG: String = EpgFragment::class.java.name
}

    /**
     * Index of the day row to focus; it stays 0 when no day matches in onCreate.
     */
    private var selectedIndex: Int = 0
    /**
     * Milliseconds of the DVR position being played, read from the fragment arguments; it is null
     * when there are no arguments.
     */
    private var playingDvrTime: Long? = 0
    private var calendar: Calendar? = null
    /**
     * Created in onCreate and cancelled in onDestroy, so coroutineContext must not be read before
     * onCreate.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + job

    private val channels = mutableListOf<SimpleChannel>()
    private val showChannelNames = true
    private val showDates = true

    /**
     * Keyed by the day's list index as a string (e.g. "0", "1"), matching the ids of the rows
     * built in onCreate; each load overwrites entries with the same key.
     */
    private val epgSchedules: MutableMap<String, List<CyneRenSchedule<SimpleProgram>>> = mutableMapOf()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Returns the rows built in onCreate together with every day's schedules. Instants placed on
     * the grid use the requested localDate, while the millisecond values use the day's own
     * epgDate.
     */
    private fun loadEpg(localDate: LocalDate): Pair<List<SimpleChannel>, Map<String, List<CyneRenSchedule<SimpleProgram>>>> {
    val epgLiveData = EpgLiveDataHolder.epgLiveData.value as? List<EpgResponse?>

    epgLiveData?.forEachIndexed { index, chanelData ->
    val schedules = mutableListOf<CyneRenSchedule<SimpleProgram>>()
    val date = chanelData?.epgDate
    val dateTemp = date?.split("-")?.map { it.toInt() }
    // A missing epgDate yields LocalDate.of(0, 0, 0), which throws and ends the load through
    // onLoadError.
    val localDateSelectedDate = LocalDate.of(dateTemp?.get(0) ?:0, dateTemp?.get(1) ?:0, dateTemp?.get(2) ?:0)
    val dayName = formatDayName(date) // Get the formatted day name

    val sortedEpgModels = chanelData?.channelEpgModels?.sortedWith(
        StartDateComparator()
    )
    // Programs are sorted by start date first, so position counts from the earliest program and
    // the last position marks the day's final program.
    sortedEpgModels?.forEachIndexed { position, epgData ->
    val startTemp = epgData.startTime?.split(":")
    val startTime = startTemp?.map { it.toInt() }
    // Example: startTime "20:30" splits to [20, 30], giving 20:30 on localDate in the device zone.
    // A missing time gives midnight.
    val startZonedDateTime = localDate.atStartOfDay()
    .plusHours((startTime?.get(0) ?:0).toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes((startTime?.get(1) ?:0).toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())

    // Same clock time as above, placed on the day's own epgDate; its epoch milliseconds are passed
    // as startMilis.
    val startZonedDateTimeTemp = localDateSelectedDate.atStartOfDay()
    .plusHours((startTime?.get(0) ?:0).toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes((startTime?.get(1) ?:0).toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())

    val endTemp = epgData.endTime?.split(":")
    val endTime = endTemp?.map { it.toInt() }

    var endZonedDateTime = localDate.atStartOfDay()
    .plusHours((endTime?.get(0) ?:0).toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes((endTime?.get(1) ?:0).toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())

    var endZonedDateTimeTemp = localDateSelectedDate.atStartOfDay()
    .plusHours((endTime?.get(0) ?:0).toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes((endTime?.get(1) ?:0).toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())

    // The last program of the day ends at 23:59
    if (position == sortedEpgModels.size - 1){
    endZonedDateTime = localDate.atStartOfDay()
    .plusHours(23.toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes(59.toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())
    endZonedDateTimeTemp = localDateSelectedDate.atStartOfDay()
    .plusHours(23.toLong())
    .truncatedTo(ChronoUnit.HOURS)
    .plusMinutes(59.toLong())
    .truncatedTo(ChronoUnit.MINUTES)
    .atZone(ZoneId.systemDefault())
}

    // Ids restart per day, so the first program of every day gets 1000, the second 1001, and so
    // on.
    schedules.add(
    buildSchedule(
    1_000L + position,
    epgData.programmeName.orEmpty(),
    startZonedDateTime,
    endZonedDateTime,
    index,
    mapEpgType(epgData.epgType),
    dayName,
    localDateSelectedDate,
    startZonedDateTimeTemp.toEpochSecond() * 1000L, // Convert to milliseconds
    endZonedDateTimeTemp.toEpochSecond() * 1000L // Convert to milliseconds
    )
    )
}

    epgSchedules[index.toString()] = schedules
}

    return Pair(channels, epgSchedules)
}

    private fun buildSchedule(
    id: Long,
    title: String,
    startZonedDateTime: ZonedDateTime,
    endZonedDateTime: ZonedDateTime,
    channelPosition: Int,
    type: EPGTYPE,
    dayName :String,
    localDateSelectedDate  :LocalDate,
    startMilis :Long,
    endMilis :Long
): CyneRenSchedule<SimpleProgram> {
    // The quoted text is literal, so 20:30 renders as "Starts at 20:30"; this string becomes the
    // program's second SimpleProgram field.
    val startTimeFormat="'Starts at' HH:mm"
    val formatter = DateTimeFormatter.ofPattern(startTimeFormat)
    val formattedStartTime =formatter.format(startZonedDateTime)
    val program = SimpleProgram(
    id.toString(),
    "", formattedStartTime
    )

    return CyneRenSchedule.createSchedule(
    id,
    startZonedDateTime.toInstant(),
    endZonedDateTime.toInstant(),
    true,
    title,
    program,
    channelPosition,
    epgtype = type,
    dayName= dayName,
    localDateSelectedDate=localDateSelectedDate,
    startMilis=startMilis,
    endMilis=endMilis
    )
}

    /**
     * Parses a yyyy-MM-dd string and returns the full weekday name in the device locale; null or
     * empty input gives "".
     */
    private fun formatDayName(date: String?): String {
    return if (date?.isNotEmpty() == true) {
    val parsedDate: Date = dateFormat.parse(date)

    DateFormat.format("EEEE", parsedDate).toString() // EEEE for full name (e.g., "Monday")
} else {
    ""
}
}

    /**
     * Any value other than LIVE or DVR, including null, maps to a plain EPG entry.
     */
    private fun mapEpgType(epgType: EpgData.EPGTYPE?): EPGTYPE {
    return when (epgType) {
    EpgData.EPGTYPE.LIVE -> EPGTYPE.LIVE
    EpgData.EPGTYPE.DVR -> EPGTYPE.DVR
    else -> EPGTYPE.EPG
}
}

    /**
     * Produces the same yyyy-MM-dd form as epgDate, so onCreate can compare the two strings
     * directly.
     */
    private fun todayDate(): String {
    val date = Calendar.getInstance().time
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}

    override fun onEmptyGuide() {

}

    /**
     * Builds the row for the channel last clicked in ChannelClickRepo; channelPosition is
     * force-unwrapped, so a missing channel throws here.
     */
    override fun currentChannel(): SimpleChannel? {
    val liveModel = ChannelClickRepo.getKotlinLiveData().value
    return SimpleChannel(
    id = liveModel?.channelModel?.id.toString(),
    name = SpannedString(liveModel?.channelModel?.name),
    imageUrl = liveModel?.channelModel?.logo.toString(),
    channelPosition = liveModel?.channelModel?.channelPosition!!,
    localDate = null,
    epgDate = "",
    null
    )
}


    @SuppressLint("CheckResult")
    fun loadEpgForDate(localDate: LocalDate) {
    // The guide shows Loading until onEpgLoaded or onLoadError replaces the state.
    onLoadingEvent(CyneRenFragment.State.Loading)

    // loadEpg runs on the io scheduler, and results reach onEpgLoaded or onLoadError on the main
    // thread.
    Single.fromCallable {
    loadEpg(localDate)
}
    .delay(1, TimeUnit.MILLISECONDS)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe({
    onEpgLoaded(localDate, it)
}, {
    onLoadError(it)
})
}


    /**
     * Data is always handed to setData, but Content and focusing happen only when the fragment is
     * visible. An invisible fragment with data keeps its previous state.
     */
    private fun onEpgLoaded(localDate: LocalDate, data: Pair<List<SimpleChannel>, Map<String, List<CyneRenSchedule<SimpleProgram>>>>) {
    setData(data.first, data.second, localDate)

    if (data.first.isNotEmpty() && data.second.isNotEmpty()) {
    if (userVisibleHint) {
    onLoadingEvent(CyneRenFragment.State.Content)
    // Jumps to the row at selectedIndex. After 500 ms, focusCurrentChannel repeats the jump with
    // the DVR time and takes focus.
    onFocusChangedToJumpTime(channels[selectedIndex].id)
    // Focus the current channel after a short delay
    Handler(Looper.getMainLooper()).postDelayed({
    focusCurrentChannel()
    },500)
}
} else {
    onLoadingEvent(CyneRenFragment.State.Error("EPG not found"))
}
}

    /**
     * Depends on selectedIndex being a valid index into channels, which holds only when onCreate
     * built at least one row.
     */
    fun focusCurrentChannel()
    {
    jumpToChannel(
    channelId = channels[selectedIndex].id,
    timeToJumpTo = playingDvrTime
    )
    // The fragment view is focused before the guide grid so that focus ends up inside the grid.
    view?.requestFocus()
    guideGridView()?.requestFocus()
}

    private fun onLoadError(throwable: Throwable) {
    // Load errors end the loading state with an error
    onLoadingEvent(CyneRenFragment.State.Error("EPG not found"))
}

    override fun shouldShowHeader() = showChannelNames

    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    job = Job()
    // Bundle.getLong gives 0 when the key is absent, which leaves calendar unset.
    playingDvrTime = arguments?.getLong("current_playing_dvr_time")
    playingDvrTime?.let {

    if(it>0)
{
    val millis = it.toLong()
    calendar = Calendar.getInstance()
    calendar?.setTime(Date(millis))
}

}

    EpgLiveDataHolder.epgLiveData.let { liveData ->

    val epgLiveData = liveData.value as? List<EpgResponse?>

    // When a DVR time exists, the day whose day-of-month text matches it is selected; otherwise
    // the day equal to today's date is. If several days match, the last one wins.
    epgLiveData?.forEachIndexed { index, chanelData ->
    if (calendar != null) {
    val selected = CyneRenUtils.formatDayOfMonth(calendar!!)!!
    val epgDate = CyneRenUtils.toDayOfMonth(chanelData?.epgDate)
    if (selected == epgDate) {
    selectedIndex = index
}
}
    else{
    if(chanelData?.epgDate.equals(todayDate())){
    selectedIndex = index
}
}

    val date = chanelData?.epgDate
    val dateTemp = date?.split("-")?.map { it.toInt() }
    val localDate = LocalDate.of(dateTemp?.get(0) ?:0, dateTemp?.get(1) ?:0, dateTemp?.get(2) ?:0)


    // Each row's id and channelPosition are the day index, and the date string is shown as its
    // name.
    channels.add(
    SimpleChannel(
    id = index.toString(),
    name = SpannedString(chanelData?.epgDate),
    imageUrl = "chanelData.image_url",
    channelPosition = index,
    localDate = localDate,
    epgDate = chanelData?.epgDate ?: ""
    )
    )
}
}
}

    override fun onDestroy() {
    super.onDestroy()
    job.cancel()
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadEpgForDate(selectedDate())
}

    override fun isDvrEnabled(): Boolean {
    return true
}

    /**
     * Returns showDates, which is always true, so recording stays enabled.
     */
    override fun isRecordingEnabled(): Boolean {
    return showDates
}

    /**
     * Returns the literal "null" when no token has been loaded, because toString is called on a
     * nullable value.
     */
    override fun getNimbleToken(): String {
    return NimbleRepo.tokenLiveData.value?.nimbleToken.toString()
}

    /**
     * Uses the first DVR entry of the clicked channel, or null if it has none.
     */
    override fun getDvrUrl(): String? {
    return ChannelClickRepo.getKotlinLiveData().value?.channelModel?.channelDvrs?.firstOrNull()?.dvr
}

    override fun onProgramSelected(program: CyneRenSchedule<SimpleProgram>) {
    if (program.program == null) {
    // Nothing to open without a program
} else {
    // LIVE only closes the guide. DVR converts the schedule, opens playback on the host activity
    // along with the day tab, then closes the guide. EPG entries do nothing. The host activity
    // must be LiveTV.
    when (program.epgtype) {
    EPGTYPE.LIVE -> (activity as LiveTV).hideEpgMenu()
    EPGTYPE.DVR -> {

    val epgModel: ChannelEpgModel = toEpgModel(program)
    (activity as LiveTV).openDVRPlay(nPvrData = epgModel, epgTabPosition = program.channelPosition)
    (activity as LiveTV).hideEpgMenu()

}
    EPGTYPE.EPG -> {}
}
}
}

    override fun onItemFocused(videoView: View?, channelId: Int) {
}

    /**
     * Date(long) treats epgStartTime and epgEndTime as epoch milliseconds.
     */
    private fun toEpgModel(schedule: CyneRenSchedule<SimpleProgram>): ChannelEpgModel {
    val epgData = ChannelEpgModel()
    epgData.programmeName = schedule.displayTitle
    epgData.startDate = Date(schedule.epgStartTime)
    epgData.endDate = Date(schedule.epgEndTime)
    return epgData
}

    /**
     * compareValues places programs with a null startDate before all others.
     */
    class StartDateComparator : Comparator<ChannelEpgModel>{
    override fun compare(first: ChannelEpgModel, second: ChannelEpgModel): Int {
    return compareValues(first.startDate, second.startDate)
}
}

}

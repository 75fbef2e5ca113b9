package app.stats

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.widget.TextView
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.util.DebugTextViewHelper
import androidx.media3.ui.TrackNameProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import java.io.IOException
import kotlin.math.pow

/**
 * Presenter that manages the Playback Stats info and Charts
 */
class PlaybackStatsPresenter(
    private val context: Context,
    private var player: ExoPlayer,
    textView: TextView,
    private val playerStatsNwChart: LineChart,private val playerStatsHealthChart: LineChart,
    private val formatter: TrackNameProvider?,
    private var tracks: Tracks?
) : DebugTextViewHelper(player, textView), AnalyticsListener {

    private var dataReceivedNow = 0L // Bytes received for the current load, taken from the last bandwidth estimate
    private var bandwidthEstimate = 0L //  bytes loaded reported by the last bandwidth estimate
    private var primaryTrackLabel: String? = "" //  label of the first format in track group 1
    private var secondaryTrackLabel: String? = "" //  label of the first format in track group 4


    /**
     * Both charts get their empty data object here, before any stats are built, so appendPoint
     * finds chart.data set.
     */
    init {
        styleChart(playerStatsNwChart)
        styleChart(playerStatsHealthChart)
        player.addAnalyticsListener(this)
    }


    // Function to create a new LineDataSet
    private fun createDataSet(color: Int): LineDataSet {

        val dataSet = LineDataSet(null, "Dynamic Data")
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        dataSet.setColor(color)
        dataSet.setDrawFilled(true)
        dataSet.setDrawCircles(false)
        dataSet.setLineWidth(0f)
        dataSet.setFillAlpha(65)
        dataSet.setFillColor(color)
        dataSet.setDrawValues(false)
        return dataSet

    }

    /**
     * An empty string when there are no counters; otherwise text such as "3 dropped of 900".
     */
    private fun describeDropped(counters: DecoderCounters?): String {
        return if (counters == null) ""
        else {

            counters.ensureUpdated()

            counters.droppedBufferCount.toString() + " dropped of " + counters.renderedOutputBufferCount
        }
    }

    private fun styleChart(chart: LineChart) {

        chart. description.setEnabled(false)
        chart.legend.setTextColor(Color.WHITE)
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.xAxis.setEnabled(false)
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setEnabled(true)

        val rightAxis: YAxis = chart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setEnabled(true)

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.setEnabled(false)
        chart.data = LineData() // Initialize data object
    }

    // Function to update the chart data with a new value
    private fun appendPoint(chart: LineChart, value: Float, color: Int,label: String) {

        // A chart whose data is null is left unchanged. The first call creates the only data set,
        // and later calls reuse index 0, so the color from the first call stays.
        val data = chart.data
        data?.let {
            var set = it.getDataSetByIndex(0)
            if (set == null) {
                set = createDataSet(color) // Create data set if it doesn't exist
                it.addDataSet(set)
            }

            set.setLabel(label)

            it.addEntry(
                Entry(set.getEntryCount().toFloat(), value),
                0
            ) // Add a new Entry to the first data set

            it.notifyDataChanged()
            chart.notifyDataSetChanged() // Notify data set changed
            chart.setVisibleXRangeMaximum(180f) // The maximum number of points visible at one time on the chart
            chart.moveViewToX(it.getEntryCount().toFloat())
        }
    }

    override fun getDebugString(): String {
        return buildStats()
    }


    protected fun buildStats(): String {
        val list =  tracks?.groups;
        // The label at index 1 is refreshed only when d(1) holds, and the label at index 4 only
        // when group 4 is selected. Otherwise the previous label, initially "", is kept.
        if (tracks?.isTypeSelected(1) == true) {
            primaryTrackLabel = list?.getOrNull(1)?.getTrackFormat(0)?.let { formatter?.getTrackName(it) }
        }

        if (list?.getOrNull(4)?.isSelected == true) {
            secondaryTrackLabel = list?.getOrNull(4)?.getTrackFormat(0)?.let { formatter?.getTrackName(it) }
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager //  variable to access the AudioManager.

        //  current volume of the audio stream
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // max volume of the audio stream
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Calculate the volume as a percentage
        val volumePercent= (currentVolume * 100) / maxVolume

        val videoFormat = player.videoFormat // currently playing video format
        val videoCounters = player.videoDecoderCounters // counters of the current video decoder

        // Calculate and format the buffer health
        val bufferSize = player.totalBufferedDuration / 10.0.pow(3.0)
        val healthValue = roundDouble(bufferSize, 1)

        // A chart point is added when either video value exists, but the text below needs both,
        // otherwise it is an empty string.
        if (videoFormat != null || videoCounters != null) {

            // Bytes are plotted in thousands, for example 48000 plots as 48.0, while the label
            // keeps the SI byte text.
            appendPoint(playerStatsNwChart,(dataReceivedNow / 10.0.pow(3.0)).toFloat(),Color.CYAN,"Data Received Now: ${humanReadableByteCountSI(
                dataReceivedNow,true)}"
            )

            appendPoint(playerStatsHealthChart,healthValue!!.toFloat(),ColorTemplate.getHoloBlue(),"Buffer Health: $healthValue s")
        }


        return if (videoFormat != null && videoCounters != null) buildString {

            append("Video: ").append(videoFormat.width)
                .append('x')
                .append(videoFormat.height)
                .append(" / ")
                .append(videoFormat.sampleMimeType?.replace("video/", ""))
                .append("\nAudio: ")
                .append(volumePercent)
                .append("% / ")
                .append(player.audioFormat?.sampleMimeType?.replace("audio/", ""))
                .append("\nCurrent: ")
                .append(secondaryTrackLabel)
                .append(" / ")
                .append(primaryTrackLabel)
                .append("\nFrames: ")
                .append(describeDropped(videoCounters))

        } else ""


    }

    fun release() {
        stop()
        player.removeAnalyticsListener(this)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {

        // Both take the same total. dataReceivedNow drops to 0 when a load completes or fails and
        // goes back to this estimate when the next load starts.
        bandwidthEstimate = totalBytesLoaded
        dataReceivedNow = totalBytesLoaded
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        dataReceivedNow  = 0L
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        dataReceivedNow = 0L
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // A new load shows the last estimate rather than zero until a fresh estimate arrives.
        dataReceivedNow = bandwidthEstimate
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // Replaces the tracks that the constructor was given, so the next buildStats reads labels
        // from the latest tracks.
        this.tracks = tracks
    }
}

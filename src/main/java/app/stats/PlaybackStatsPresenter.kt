package app.stats

import U0.O_2
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.o_2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import e2.F_2
import h5.h_2
import h5.i_2
import java.io.IOException
import kotlin.math.pow
import m1.j_2
import m1.k_2

/**
 * Presenter that manages the Playback Stats info and Charts
 */
class PlaybackStatsPresenter(
    private val context: Context,
    private var player: ExoPlayer,
    textView: TextView,
    private val playerStatsNwChart: LineChart,private val playerStatsHealthChart: LineChart,
    private val formatter: F_2?,
    private var tracks: O_2?
) : s1.a_2(player, textView), a1.c_2 {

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
        player.j0(this)
    }


    // Function to create a new LineDataSet
    private fun createDataSet(color: Int): LineDataSet {

        val dataSet = LineDataSet(null, "Dynamic Data")
        dataSet.n0(YAxis.AxisDependency.LEFT)
        dataSet.o0(color)
        dataSet.x0(true)
        dataSet.B0(false)
        dataSet.A0(0f)
        dataSet.y0(65)
        dataSet.z0(color)
        dataSet.p0(false)
        return dataSet

    }

    /**
     * An empty string when there are no counters; otherwise text such as "3 dropped of 900".
     */
    private fun describeDropped(counters: o_2?): String {
        return if (counters == null) ""
        else {

            counters.c()

            counters.g.toString() + " dropped of " + counters.e
        }
    }

    private fun styleChart(chart: LineChart) {

        chart. description.g(false)
        chart.legend.h(Color.WHITE)
        chart.setTouchEnabled(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.xAxis.g(false)
        val xAxis: XAxis = chart.xAxis
        xAxis.D(false)
        xAxis.C(false)
        xAxis.J(true)
        xAxis.K(XAxis.XAxisPosition.BOTTOM)
        xAxis.g(true)

        val rightAxis: YAxis = chart.axisRight
        rightAxis.D(false)
        rightAxis.C(false)
        rightAxis.g(true)

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.g(false)
        chart.data = i_2() // Initialize data object
    }

    // Function to update the chart data with a new value
    private fun appendPoint(chart: LineChart, value: Float, color: Int,label: String) {

        // A chart whose data is null is left unchanged. The first call creates the only data set,
        // and later calls reuse index 0, so the color from the first call stays.
        val data = chart.data as i_2?
        data?.let {
            var set = it.g(0) as l5.e_2?
            if (set == null) {
                set = createDataSet(color) // Create data set if it doesn't exist
                it.a(set)
            }

            set.j0(label)

            it.b(
                h_2(set.d0().toFloat(), value),
                0
            ) // Add a new Entry to the first data set

            it.t()
            chart.r() // Notify data set changed
            chart.setVisibleXRangeMaximum(180f) // The maximum number of points visible at one time on the chart
            chart.N(it.j().toFloat())
        }
    }

    override fun a(): String? {
        return buildStats()
    }


    protected fun buildStats(): String {
        val list =  tracks?.a();
        // The label at index 1 is refreshed only when d(1) holds, and the label at index 4 only
        // when d(0) holds. Otherwise the previous label, initially "", is kept.
        if (tracks?.d(1) == true) {
            primaryTrackLabel = list?.getOrNull(1)?.b(0)?.let { formatter?.a(it) }
        }

        if (tracks?.d(0) == true) {
            secondaryTrackLabel = list?.getOrNull(4)?.b(0)?.let { formatter?.a(it) }
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager //  variable to access the AudioManager.

        //  current volume of the audio stream
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // max volume of the audio stream
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Calculate the volume as a percentage
        val volumePercent= (currentVolume * 100) / maxVolume

        val videoFormat = player.p() // currently playing video format
        val videoCounters = player.B() // counters of the current video decoder

        // Calculate and format the buffer health
        val bufferSize = player.l() / 10.0.pow(3.0)
        val healthValue = roundDouble(bufferSize, 1)

        // A chart point is added when either video value exists, but the text below needs both,
        // otherwise it is an empty string.
        if (videoFormat != null || videoCounters != null) {

            // Bytes are plotted in thousands, for example 48000 plots as 48.0, while the label
            // keeps the SI byte text.
            appendPoint(playerStatsNwChart,(dataReceivedNow / 10.0.pow(3.0)).toFloat(),Color.CYAN,"Data Received Now: ${humanReadableByteCountSI(
                dataReceivedNow,true)}"
            )

            appendPoint(playerStatsHealthChart,healthValue!!.toFloat(),p5.a_2.a(),"Buffer Health: $healthValue s")
        }


        return if (videoFormat != null && videoCounters != null) buildString {

            append("Video: ").append(videoFormat.t)
                .append('x')
                .append(videoFormat.u)
                .append(" / ")
                .append(videoFormat.n?.replace("video/", ""))
                .append("\nAudio: ")
                .append(volumePercent)
                .append("% / ")
                .append(player.D()?.n?.replace("audio/", ""))
                .append("\nCurrent: ")
                .append(secondaryTrackLabel)
                .append(" / ")
                .append(primaryTrackLabel)
                .append("\nFrames: ")
                .append(describeDropped(videoCounters))

        } else ""


    }

    fun release() {
        c()
        player.n0(this)
    }

    override fun onBandwidthEstimate(
        eventTime: a1.c_2.a_2,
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
        eventTime: a1.c_2.a_2,
        loadEventInfo: j_2,
        mediaLoadData: k_2
    ) {
        dataReceivedNow  = 0L
    }

    override fun onLoadError(
        eventTime: a1.c_2.a_2,
        loadEventInfo: j_2,
        mediaLoadData: k_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        dataReceivedNow = 0L
    }

    override fun onLoadStarted(
        eventTime: a1.c_2.a_2,
        loadEventInfo: j_2,
        mediaLoadData: k_2
    ) {
        // A new load shows the last estimate rather than zero until a fresh estimate arrives.
        dataReceivedNow = bandwidthEstimate
    }

    override fun onTracksChanged(eventTime: a1.c_2.a_2, tracks: O_2) {
        // Replaces the tracks that the constructor was given, so the next buildStats reads labels
        // from the latest tracks.
        this.tracks = tracks
    }
}

/*
 * Checks the SDK's channel guide call against the stub backend, with the default time zone pinned
 * to GMT+5:45 for each test and put back afterwards. fetch sets up the stub sign-in and returns
 * the guide list that the callback-style call delivers, or null. The tests read the week's dates
 * in order, yesterday's programmes and the start and end instants worked out for them.
 */
package app.api

import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgData
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import np.com.androidtv.StubSignIn.answer
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class ChannelEpgTest {
    private val deviceZone = TimeZone.getDefault()

    // The guide's times are in the service's zone; a box in that zone sees them as written.
    @Before
    fun boxInTheServiceZone() = TimeZone.setDefault(TimeZone.getTimeZone("GMT+5:45"))

    /**
     * The default zone is JVM-wide, so restoring it keeps later tests from running in the guide's
     * zone.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /**
     * The backend is configured on every call, so each test can call fetch without a separate
     * setup step.
     */
    private fun fetch(slug: String): List<EpgResponse>? {
        StubSignIn.configure()
        // answer hands its callback to fetchChannelEpg and returns the result, which is null for a
        // channel with no guide.
        return answer { SdkConfig.getInstance().getChannelApi().fetchChannelEpg(slug, it) }
    }

    @Test
    fun aChannelsGuideComesAsItsWeekWithPastProgrammesRecorded() {
        val days = fetch("kantipur-news")!!

        // Today is taken in the same +05:45 offset as the default zone, so the guide's days and
        // the expected days agree near midnight.
        val today = LocalDate.now(ZoneOffset.ofHoursMinutes(5, 45))
        // The expected days run oldest first: index 0 is today minus 6 and index 6 is today.
        assertEquals((6 downTo 0).map { today.minusDays(it.toLong()).toString() }, days.map { it.epgDate })
        // With that order, index 5 is yesterday.
        val yesterday = days[5].channelEpgModels!!
        assertTrue(yesterday.all { it.epgType == EpgData.EPGTYPE.DVR })
        // A programme ends where the next one starts.
        assertEquals("Morning News", yesterday[1].programmeName)
        assertEquals("06:00:00", yesterday[1].startTime)
        assertEquals("09:00:00", yesterday[1].endTime)
        // 06:00 to 09:00 is 3 × 3,600,000 = 10,800,000 ms, so the end instant comes from the next
        // programme's start.
        assertEquals(3 * 3_600_000L, yesterday[1].endDate!!.time - yesterday[1].startDate!!.time)
    }

    @Test
    fun aDaysLastProgrammeEndsAtTheNextMidnight() {
        val yesterday = fetch("kantipur-news")!![5].channelEpgModels!!
        // If the end were put at the midnight of the start's own date, end minus start would be
        // −21 hours, not the +3 hours asserted below.
        val late = yesterday.last()
        assertEquals("Late Debate", late.programmeName)
        assertEquals("21:00:00", late.startTime)
        // It runs from 21:00 to the midnight that ends its day, not back to the one that began it.
        assertEquals(3 * 3_600_000L, late.endDate!!.time - late.startDate!!.time)
    }

    @Test
    fun aChannelWithoutAGuideGivesNone() {
        // An unknown slug gives null, not an empty week.
        assertEquals(null, fetch("no-such-channel"))
    }
}

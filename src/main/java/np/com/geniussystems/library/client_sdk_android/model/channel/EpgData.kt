/*
 * Turns an EPG JSON text into per-day programme lists. parseEpgResponses reads each array under
 * the "result" object and builds one ChannelEpgModel per entry with start and end dates. It then
 * walks the collected models in order, starts a new EpgResponse whenever the day of month changes,
 * and tags past programmes as DVR and future ones as EPG. The fields currentEpgResponse and
 * channelEpgModels hold the group being filled. The local channelEpgModels shadows the field and
 * collects every parsed entry.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import np.com.geniussystems.library.client_sdk_android.utils.DateUtils
import org.json.JSONException
import org.json.JSONObject

class EpgData(private val epgData: String) {
    private var channelEpgModels: MutableList<ChannelEpgModel> = mutableListOf()
    private var currentEpgResponse: EpgResponse? = null

    /**
     * A missing cast, time, programme_name or id field raises JSONException, which ends the
     * method. A date that fails to parse is only printed and stays unset.
     */
    @Throws(JSONException::class)
    fun parseEpgResponses(): List<EpgResponse> {
        val channelEpgModels: MutableList<ChannelEpgModel> = mutableListOf()
        val epgResponses = mutableListOf<EpgResponse>()
        val jsonObject = JSONObject(epgData).getJSONObject("result")
        val startDate = Date()
        val currentTimeFormatter = DateUtils.createGmtPlus545Format()
        val defaultTimeFormatter = DateUtils.createDefaultTimeZoneFormat()
        val calendar = Calendar.getInstance()

        val keys = jsonObject.names()
        //Added epg data to channelEpgModel
        for (keyIndex in 0 until jsonObject.length()) {
            // Each key is passed to parseWithTimeZone together with each entry's time string.
            val key = keys?.getString(keyIndex)
            val times = jsonObject.getJSONArray("$key")
            for (index in 0 until times.length()) {
                val epgModel = ChannelEpgModel()
                val time = times.getJSONObject(index)
                epgModel.cast = time.getString("cast")
                epgModel.startTime = time.getString("time")
                epgModel.programmeName = time.getString("programme_name")
                epgModel.epgId = time.getInt("id")
                try {
                    epgModel.startDate = DateUtils.parseWithTimeZone(
                        currentTimeFormatter,
                        defaultTimeFormatter,
                        key,
                        time.getString("time")
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                try {
                    // A programme ends when the next one in the same array starts. The last one
                    // gets "00:00:00", the midnight that ends its day.
                    epgModel.endTime = times.getJSONObject(index + 1).getString("time")
                } catch (e: Exception) {
                    epgModel.endTime = "00:00:00"
                }


                try {
                    epgModel.endDate = DateUtils.parseWithTimeZone(
                        currentTimeFormatter,
                        defaultTimeFormatter,
                        key,
                        epgModel.endTime
                    )
                    val parsedEnd = epgModel.endDate
                    val parsedStart = epgModel.startDate
                    // The last one's midnight (or an end past midnight) falls on the next day.
                    if (parsedEnd != null && parsedStart != null &&
                        (index == times.length() - 1 || parsedEnd.before(parsedStart))) {
                        // Example: a start of 23:30 and an end of 00:30 under the same key give an
                        // end before the start, so the end moves one day forward.
                        val endCalendar = Calendar.getInstance()
                        endCalendar.time = parsedEnd
                        endCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        epgModel.endDate = endCalendar.time
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                channelEpgModels.add(epgModel)
            }
        }
        //EpgModel with grouped cast by date
        var lastItemDate: Date? = null
        for (itemIndex in channelEpgModels.indices) {
            val epgModel = channelEpgModels[itemIndex]
            val itemStartDate = epgModel.startDate
            // Groups split on Date.date, the day of month, in order of appearance. Items dated the
            // 5th, 5th and 6th give two responses, while the 5th, 6th and 5th give three.
            if (lastItemDate == null || itemStartDate!!.date != lastItemDate.date) {
                //Last EpgResponse of the day
                currentEpgResponse?.let { epgResponses.add(it) }
                //New EpgResponse for the next incoming day
                currentEpgResponse = EpgResponse()
                // Each new response gets a fresh list, so earlier days keep their own entries.
                this.channelEpgModels = mutableListOf()
                if (itemStartDate != null) {
                    calendar.time = itemStartDate
                }
                // epgDate comes from the calendar, which is set to the group's first start date.
                currentEpgResponse!!.epgDate = DateUtils.formatIsoDate(calendar)
                currentEpgResponse?.channelEpgModels = this.channelEpgModels
                lastItemDate = itemStartDate
            }
            // Date() is read anew for each check, so the split between past and future follows the
            // moment of each comparison.
            if (itemStartDate!!.before(Date()) && epgModel.endDate!!.after(Date())) {
                //Currently airing programme keeps its default type
                epgModel.epgId
            } else {
                if (itemStartDate!!.before(Date())) {
                    // The programme has started and is not still running, so it lies in the past.
                    epgModel.epgType = EPGTYPE.DVR
                } else {
                    epgModel.epgType = EPGTYPE.EPG
                }
            }
            this.channelEpgModels.add(epgModel)
            // The final item closes the last group, since no later day change adds it.
            if (itemIndex == channelEpgModels.size - 1) {
                currentEpgResponse!!.channelEpgModels = this.channelEpgModels
                epgResponses.add(currentEpgResponse!!)
            }
        }
        return epgResponses
    }

    enum class EPGTYPE { EPG, DVR, LIVE }
}

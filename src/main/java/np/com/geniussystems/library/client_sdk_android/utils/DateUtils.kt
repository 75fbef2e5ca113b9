/*
 * Formats and parses dates with SimpleDateFormat, creating a new formatter on each call so none is
 * shared. Month and weekday names follow the default locale. The two factories give "yyyy-MM-dd
 * HH:mm:ss" formatters fixed to GMT+5:45 or to the device zone.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    fun formatMonthDayTime(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val sdf = SimpleDateFormat("MMM dd, hh:mm aa")
        return sdf.format(calendar.time)
    }

    fun formatDayTimeWeekday(time: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = time
        val sdf = SimpleDateFormat("dd MMM, EEEE HH:mm")
        return sdf.format(calendar.time)

    }


    @Throws(ParseException::class)
    fun parseWithTimeZone(normalSdf: SimpleDateFormat, timeZoneFormat: SimpleDateFormat, date: String?, time: String?): Date? {
        // Parses "$date $time" in normalSdf's zone, formats that instant with timeZoneFormat, then
        // parses it back with timeZoneFormat. A null date or time becomes "null" in the text and
        // fails with ParseException.
        return timeZoneFormat.parse(timeZoneFormat.format(normalSdf.parse("$date $time")))
    }

    fun formatIsoDate(calendar: Calendar): String {
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(calendar.time)
    }

    fun createGmtPlus545Format(): SimpleDateFormat {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        return sdf
    }

    fun createDefaultTimeZoneFormat(): SimpleDateFormat {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getDefault()
        return sdf
    }


}

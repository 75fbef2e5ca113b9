package app.epg.focus

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import com.jaldarix.androidtvprogramguide.entity.CyneRenSchedule
import com.jaldarix.androidtvprogramguide.item.CyneRenItemView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object CyneRenUtils {

    /**
     * Zero until setPixelsPerHour runs, so every time maps to 0 px before then.
     */
    private var pixelsPerHour = 0
    private var currentSchedule: CyneRenSchedule<*>? = null

    @JvmStatic
    fun timeToPixels(millis: Long): Int {
        // Multiplies in Long before dividing, e.g. 600 px per hour and 30 min (1_800_000 ms) give
        // 300 px.
        return (pixelsPerHour * millis / TimeUnit.HOURS.toMillis(1)).toInt()
    }

    @JvmStatic
    fun durationToPixels(start: Long, end: Long): Int {
        // Converting both ends separately makes adjacent programs share an edge pixel, with no
        // gaps from rounding.
        return timeToPixels(end) - timeToPixels(start)
    }

    /**
     * Walks depth-first, parent before children. It includes the view itself when focusable and
     * keeps descending into focusable groups.
     */
    private fun collectFocusable(view: View, result: ArrayList<View>) {
        if (view.isFocusable) {
            result.add(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectFocusable(view.getChildAt(i), result)
            }
        }
    }

    /**
     * Returns the best scheduled time view to have focus based on the given view start and end
     * position. There are 3 preference rules:
     *  1. If there is a view containing the whole time interval, return that.
     *  2. If there is a view fully contained in the interval, return the one with the longest
     * length from the two ends.
     *  3. Otherwise, return the one with the longest visible length from the two ends.
     * For scenarios 2 and 3, if there are 2 views with the same length, the one on the left is the
     * winner.
     */
    fun findFocusTarget(programRow: View, left: Int, right: Int, setCurrentProgramFocus: Boolean): View? {
        val focusCandidates = ArrayList<View>()
        collectFocusable(programRow, focusCandidates)
        // A pending schedule is used for one lookup only and is cleared whether or not it matched.
        if (currentSchedule != null) {
            for (focusCandidate in focusCandidates) {
                if (focusCandidate is CyneRenItemView<*>
                    && focusCandidate.schedule?.id == currentSchedule?.id) {
                    currentSchedule = null
                    return focusCandidate
                }
            }
            currentSchedule = null
        }

        if (setCurrentProgramFocus) {
            for (focusCandidate in focusCandidates) {
                if (focusCandidate is CyneRenItemView<*>) {
                    if (isCurrentProgramView(focusCandidate)) return focusCandidate
                }
            }
        }
        // find any view visible with minimum 1 pixel
        var bestExposedIndex = Int.MIN_VALUE
        var bestExposedLength = Int.MIN_VALUE
        // find a view that is fully contained
        var bestContainedIndex = Int.MIN_VALUE
        var bestContainedLength = Int.MIN_VALUE
        // Ties keep the earlier candidate in traversal order, since only a strictly larger width
        // or length replaces the best.
        for (j in focusCandidates.indices) {
            val focusCandidate = focusCandidates[j]
            val r = Rect()
            focusCandidate.getGlobalVisibleRect(r)

            if (r.left <= left && r.right >= right) {
                return focusCandidate
            } else if (left <= r.left && r.right <= right) {
                // candidate temporarily to the view that is fully contained
                if (r.width() > bestContainedLength) {
                    bestContainedIndex = j
                    bestContainedLength = r.width()
                }
            } else if (bestContainedLength == Int.MIN_VALUE) {
                // Exposed length within the interval, e.g. interval 100..300 and a view at
                // 250..400 give 50.
                val partialLength = if (left <= r.left) {
                    right - r.left // coming from left
                } else {
                    r.right - left // coming from right
                }
                if (partialLength > bestExposedLength) {
                    bestExposedIndex = j
                    bestExposedLength = partialLength
                }
            }
        }
        if (bestContainedIndex != Int.MIN_VALUE) {
            return focusCandidates[bestContainedIndex]
        } else if (bestExposedIndex != Int.MIN_VALUE) {
            return focusCandidates[bestExposedIndex]
        } else {
            return null
        }
    }

    /**
     * Return the closest time in milliseconds to `utcTimeMs` that is divisible by
     * `timeSliceMs`.
     */
    fun alignDown(utcTimeMs: Long, timeSliceMs: Long): Long {
        // e.g. alignDown(125, 60) returns 120.
        return utcTimeMs - utcTimeMs % timeSliceMs
    }

    fun toDayOfMonth(pubDate: String?): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val sdf2 = SimpleDateFormat("dd")
        // A parse failure is logged and yields null. The patterns use the default locale.
        try {
            val date: Date = sdf.parse(pubDate)
            return sdf2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun formatDayOfMonth(calendar: Calendar): String? {
        return SimpleDateFormat("dd").format(calendar.time)
    }

    fun isCurrentProgramView(programView: CyneRenItemView<*>): Boolean {
        val schedule = programView.schedule
        return schedule != null && schedule.isCurrentProgram()
    }

    fun isDescendantOf(parent: ViewGroup, child: View?): Boolean {
        if(child == null) return false
        // Starts at the child's parent, so a view is not its own descendant.
        var current = child.parent
        while (current != null) {
            if(current == parent) return true
            current = current.parent
        }
        return false
    }

    fun formatDateLabel(time: String) : String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Month and weekday names follow the default locale.
        val sdf2 = SimpleDateFormat("dd MMM EEE")
        try {
            val date: Date = sdf.parse(time)
            return sdf2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun setCurrentSchedule(schedule: CyneRenSchedule<*>?) {
        currentSchedule = schedule;
    }

    fun setPixelsPerHour(pixelsPerHour : Int) {
        this.pixelsPerHour = pixelsPerHour
    }

    fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(currentDate)
    }
}

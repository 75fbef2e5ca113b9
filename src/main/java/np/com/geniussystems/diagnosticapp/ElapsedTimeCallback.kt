/*
 * A LatencyProbe that ignores its message and returns the milliseconds elapsed since startTime,
 * measured at the moment of the call.
 */
package np.com.geniussystems.diagnosticapp

import java.util.Calendar
import java.util.Date
import np.com.geniussystems.diagnosticlib.LatencyProbe

public class ElapsedTimeCallback(private val startTime: Date): LatencyProbe {
    override fun measureLatency(message: String?): Long {
        val endTime = Calendar.getInstance().time

        return (endTime.time - startTime.time)
    }
}

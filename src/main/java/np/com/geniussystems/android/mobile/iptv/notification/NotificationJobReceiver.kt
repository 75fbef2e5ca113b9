/*
 * Passes each received broadcast, unchanged, to NotificationActionJobIntent as queued work under
 * job id 0, so the handling runs on a worker thread instead of in onReceive.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class NotificationJobReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        JobIntentService.enqueueWork(
            context!!, NotificationActionJobIntent::class.java,
            0, intent!!
        )
    }
}

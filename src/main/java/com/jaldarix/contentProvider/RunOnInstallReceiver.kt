package com.jaldarix.contentProvider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/** Uses [JobIntentService.enqueueWork] to schedule the channel provider job on install. */
class RunOnInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // enqueueWork expects the same job id every time for this service class; the received
        // intent is passed on to onHandleWork.
        JobIntentService.enqueueWork(
            context,
            ChannelProviderJobIntent::class.java,
            0 /* jobId */,
            intent
        )
    }
}

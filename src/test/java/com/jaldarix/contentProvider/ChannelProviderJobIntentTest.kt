/*
 * Sends the TV programs initialization broadcast to the app's own package and checks that it
 * schedules ChannelProviderJobIntent as job 0. It then calls the service's applyDefaultConfig
 * directly and checks the preferences it writes. A service_id of 7 is stored first so the reset to
 * 0 can be seen.
 */
package com.jaldarix.contentProvider

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelProviderJobIntentTest {

    @Test
    fun theInstallBroadcastQueuesTheJobThatStoresTheDefaultChannelSettings() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Any value other than 0 would do. It only has to differ from the value expected
        // afterwards.
        PrefsHelper.putInt(context, "service_id", 7)

        // The TV system's broadcast once the app is installed reaches the manifest's receiver.
        context.sendBroadcast(Intent("android.media.tv.action.INITIALIZE_PROGRAMS").setPackage(context.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // getPendingJob returns null when nothing was scheduled under id 0, so the !! below fails
        // in that case.
        val job = context.getSystemService(JobScheduler::class.java)!!.getPendingJob(0)
        assertEquals(ChannelProviderJobIntent::class.java.name, job!!.service.className)

        // The scheduled job is not run here. The service is built and its method called by hand.
        Robolectric.buildService(ChannelProviderJobIntent::class.java).create().get().applyDefaultConfig()

        assertEquals(0, PrefsHelper.getInt(context, "service_id", -1))
        // The stored base_url is what Endpoints.backend derives from the assets host, not the host
        // string itself.
        assertEquals(
            np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"),
            PrefsHelper.getString(context, "base_url", "")
        )
    }
}

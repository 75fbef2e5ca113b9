package com.np.androidTV.ui.update

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.errors.SdkConfig
import np.com.androidtv.ui.notification.NotificationViewActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Notifications: the box's list loads; a removed one leaves it, a clicked one opens and is marked read. */
@RunWith(RobolectricTestRunner::class)
class NotificationListNewActivityTest {

    private lateinit var backend: StubBackend

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(backend.log.toString(), condition())
    }

    @Test
    fun theListLoadsARemovedNotificationLeavesItAndAClickedOneOpens() {
        backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, Endpoints.authUrl) {}
        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute().body()!!
        PrefsHelper.putString(app, "access_token", "${login.tokenType} ${login.accessToken}")

        val activity = Robolectric.buildActivity(NotificationListNewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list)!!
        waitFor { list.adapter?.itemCount == 2 }

        list.measure(0, 0); list.layout(0, 0, 1280, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.notification_content)!!.performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertTrue(backend.log.toString().contains("DELETE"))

        list.measure(0, 0); list.layout(0, 0, 1280, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.notification_root)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationViewActivity::class.java.name, opened.component?.className)
        waitFor { backend.log.toString().contains("PATCH") }
        assertEquals(1, list.adapter?.itemCount)
    }
}

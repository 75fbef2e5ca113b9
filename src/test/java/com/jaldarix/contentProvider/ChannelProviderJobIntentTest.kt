package com.jaldarix.contentProvider

import android.content.Context
import org.robolectric.RuntimeEnvironment
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelProviderJobIntentTest {

    @Test
    fun theInstallJobStoresTheDefaultChannelSettings() {
        val context: Context = RuntimeEnvironment.getApplication()
        PrefsHelper.putInt(context, "service_id", 7)

        Robolectric.buildService(ChannelProviderJobIntent::class.java).create().get().applyDefaultConfig()

        assertEquals(0, PrefsHelper.getInt3(context, "service_id", -1))
        assertEquals(
            np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"),
            PrefsHelper.getString3(context, "base_url", "")
        )
    }
}

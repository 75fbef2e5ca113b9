package com.jaldarix.contentProvider

import android.content.Intent
import androidx.core.app.JobIntentService
import com.jaldarix.contentProvider.model.PreferenceKeys
import prefs.PreferenceHelper

class ChannelProviderJobIntent : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        this.applyDefaultConfig()
    }

    /**
     * Overwrites the base URL, a service id of 0 and an empty string entry, replacing whatever was
     * stored under those keys.
     */
    fun applyDefaultConfig() {
        PreferenceHelper.putString(this, PreferenceKeys.baseUrlKey, np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"))
        PreferenceHelper.putInt(this, PreferenceKeys.serviceIdKey, 0)
        PreferenceHelper.putString(this, PreferenceKeys.emptyString, "")
    }
}

/*
 * Background work that writes a default configuration to preferences. It stores a base URL built
 * by Endpoints.backend, a service id of 0 and an empty string under the getEmptyString key.
 */
package com.jaldarix.contentProvider

import android.content.Intent
import androidx.core.app.JobIntentService
import com.jaldarix.contentProvider.model.PreferenceKeys
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class ChannelProviderJobIntent : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        this.applyDefaultConfig()
    }

    /**
     * Writes the same three values as the else branch of RefreshChannels.ConfigUploadWorker.
     */
    fun applyDefaultConfig() {
        PrefsHelper.putString(this, PreferenceKeys.getBaseUrlKey(), np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"))
        PrefsHelper.putInt(this, PreferenceKeys.getServiceIdKey(), 0)
        PrefsHelper.putString(this, PreferenceKeys.getEmptyString(), "")
    }
}

package com.jaldarix.contentProvider

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.jaldarix.contentProvider.model.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceHelper

class RefreshChannels {
    class ConfigUploadWorker(val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

        override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.b()) {
            // The flag defaults to true when absent, so the first run only clears it; every later
            // run rewrites the default base URL, service id and empty string entries.
            if (PreferenceHelper.getBoolean(
                    context,
                    PreferenceKeys.firstRunServiceKey,
                    true
                )
            ) {
                PreferenceHelper.putBoolean(context, PreferenceKeys.firstRunServiceKey, false)
                ListenableWorker.Result.c()
            } else {
                PreferenceHelper.putString(context, PreferenceKeys.baseUrlKey, np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"))
                PreferenceHelper.putInt(context, PreferenceKeys.serviceIdKey, 0)
                PreferenceHelper.putString(context, PreferenceKeys.emptyString, "")
                ListenableWorker.Result.c()
            }
        }
    }
}

/*
 * A coroutine worker that checks a first-run flag in preferences on the IO dispatcher. On the
 * first run it only clears the flag. On later runs it rewrites the base URL, the service id and
 * the empty-string key. It reports success in both cases.
 */
package com.jaldarix.contentProvider

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.jaldarix.contentProvider.model.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class RefreshChannels {
    class ConfigUploadWorker(val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

        override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
            // The flag defaults to true when absent, so the first execution takes this branch and
            // sets it to false.
            if (PrefsHelper.getBoolean(
                    context,
                    PreferenceKeys.getFirstRunServiceKey(),
                    true
                )
            ) {
                PrefsHelper.putBoolean(context, PreferenceKeys.getFirstRunServiceKey(), false)
                ListenableWorker.Result.success()
            } else {
                // Reached only after the flag is false, so defaults are written from the second
                // execution onward.
                PrefsHelper.putString(context, PreferenceKeys.getBaseUrlKey(), np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://assets.channelhub.example/"))
                PrefsHelper.putInt(context, PreferenceKeys.getServiceIdKey(), 0)
                PrefsHelper.putString(context, PreferenceKeys.getEmptyString(), "")
                ListenableWorker.Result.success()
            }
        }
    }
}

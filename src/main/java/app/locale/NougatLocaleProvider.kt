/*
 * Builds the app locale list from the system's LocaleList and caches it until
 * LocaleList.getDefault returns a different instance; parseLocale works the same way as in the
 * legacy provider.
 */
package app.locale

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.platform.SynchronizedObject
import androidx.compose.ui.text.platform.createSynchronizedObject
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.N)
class NougatLocaleProvider : LocaleProvider {
    private val lock: SynchronizedObject = createSynchronizedObject()
    private var lastLocaleList: LocaleList? = null
    private var cachedLocaleList: AppLocaleList? = null

    override fun getLocaleList(): AppLocaleList {
        // Read outside the lock; the identity check below decides whether this instance matches
        // the one the cache was built from.
        val newRawLocaleList = LocaleList.getDefault()
        synchronized(lock) {
            val cachedList = cachedLocaleList
            // The comparison is by reference, not by content: two calls that get the same
            // LocaleList object return the same AppLocaleList, while a different object with equal
            // locales still triggers a rebuild.
            if (cachedList != null && newRawLocaleList === lastLocaleList) {
                return cachedList
            }
            val newLocaleList = AppLocaleList(
                List(newRawLocaleList.size()) { AppLocale(newRawLocaleList[it]) }
            )
            lastLocaleList = newRawLocaleList
            cachedLocaleList = newLocaleList
            return newLocaleList
        }
    }

    override fun parseLocale(languageTag: String): Locale =
        Locale.forLanguageTag(languageTag).also {
            if (it.toLanguageTag() == "und") {
                LocaleLog.getTag()
                // The warning text is built but never logged
                StringBuilder().append("The language tag ").append(languageTag)
                    .append(" is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
            }
        }
}

/*
 * Picks the LocaleList-based provider on API 24 and up, and the legacy one otherwise.
 */
package app.locale

import android.os.Build

fun createProvider(): LocaleProvider =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NougatLocaleProvider()
    } else {
        LegacyLocaleProvider()
    }

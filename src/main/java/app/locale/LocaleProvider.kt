package app.locale

import java.util.Locale

/**
 * Supplies the current locale list and parses language tags; chosen by API level in [createProvider].
 */
interface LocaleProvider {
    /**
     * Both providers return Undetermined for ill-formed tags instead of throwing.
     */
    fun getLocaleList(): AppLocaleList
    fun parseLocale(languageTag: String): Locale
}

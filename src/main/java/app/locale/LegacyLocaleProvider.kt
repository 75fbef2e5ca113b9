/*
 * Pre-Nougat provider: the locale list holds only the JVM default locale, and tags are parsed with
 * Locale.forLanguageTag, whose result is returned even when it resolves to the undetermined tag
 * "und".
 */
package app.locale

import java.util.Locale

class LegacyLocaleProvider : LocaleProvider {
    override fun getLocaleList(): AppLocaleList = AppLocaleList(listOf(AppLocale(Locale.getDefault())))

    override fun parseLocale(languageTag: String): Locale =
        Locale.forLanguageTag(languageTag).also {
            if (it.toLanguageTag() == "und") {
                LocaleLog.getTag()
                // The warning text is built but never logged
                StringBuilder().append("The language tag ").append(languageTag)
                    .append(" is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.")
            }
        }
}

/*
 * Wraps a Locale and treats two instances as equal when their BCP 47 language tags match, with
 * hashCode and toString built on the same tag. The string constructor and current both go through
 * the shared provider, and current is the first entry of the provider's list.
 */
package app.locale

import java.util.Locale

/** Just a java.util.Locale wrapper to handle API level differences */
class AppLocale(val locale: Locale) {

    /** API-independent wrapper around [Locale.forLanguageTag] */
    constructor(languageTag: String) : this(
        LocaleProviderHolder.provider.parseLocale(languageTag)
    )

    val languageTag: String
        get() = locale.toLanguageTag()

    override fun equals(other: Any?): Boolean =
        when {
            other == null -> false
            other is AppLocale -> when {
                this === other -> true
                else -> this.languageTag == other.languageTag
            }
            else -> false
        }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object {
        val current: AppLocale
            get() = LocaleProviderHolder.provider.getLocaleList()[0]
    }
}

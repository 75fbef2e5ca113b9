package app.locale

import java.util.Locale

/** Extension property wrapping [Locale.toLanguageTag] */
val Locale.languageTag: String
    get() = toLanguageTag()

/*
 * Creates the provider on first access and shares that one instance process-wide.
 */
package app.locale

internal object LocaleProviderHolder {
    val provider: LocaleProvider = createProvider()
}

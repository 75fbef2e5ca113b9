/*
 * Suppresses visibility checks so these top-level functions can reach OkHttp members that are not
 * normally accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.net.okhttp

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Cookie

public fun toCookieString(cookie: Cookie, forObsoleteV0: Boolean): String {
    return cookie.toString(forObsoleteV0)
}

internal fun ConnectionSpec.effectiveCipherSuites(socketEnabledCipherSuites: Array<String>): Array<String> {
    // When the spec has no cipher suite list, the socket's own suites are returned unchanged.
    return cipherSuitesAsString?.let { socketEnabledCipherSuites.intersect(it, comparator = CipherSuite.ORDER_BY_NAME) } ?: socketEnabledCipherSuites
}

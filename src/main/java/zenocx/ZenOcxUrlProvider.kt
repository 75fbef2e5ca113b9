package zenocx

import java.net.URI

/**
 * Turns the play-event post URL handed to the player into the base URL that Zen OCX reporting
 * posts its events under (scheme, host and port). Null when the URL is missing or not absolute.
 */
object ZenOcxUrlProvider {
    @JvmStatic
    fun resolveUrl(playEventUrl: String?): String? {
        if (playEventUrl.isNullOrBlank()) return null
        val uri = try {
            URI(playEventUrl.trim())
        } catch (e: Exception) {
            return null
        }
        if (uri.scheme == null || uri.rawAuthority == null) return null
        return "${uri.scheme}://${uri.rawAuthority}/"
    }
}

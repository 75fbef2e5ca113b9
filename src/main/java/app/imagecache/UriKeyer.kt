/*
 * Keys a URI by its string form, appending a dash and a configuration-derived value for
 * android.resource URIs.
 */
package app.imagecache

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: l_2) = when (data.scheme) {
        ContentResolver.SCHEME_ANDROID_RESOURCE -> "$data-${coil.util.l_2.k(options.g().resources.configuration)}"
        else -> data.toString()
    }
}

/*
 * Keys files by path, optionally adding last-modified time so a file with a new modification time
 * gets a new key.
 */
package app.imagecache

import coil.request.Options
import java.io.File

class FileKeyer(private val includeLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options) = when {
        includeLastModified -> "${data.path}:${data.lastModified()}"
        else -> data.path
    }
}

/*
 * Turns data plus request options into a string key, or null.
 */
package app.imagecache

import coil.request.Options

interface Keyer<T> {
    fun key(data: T, options: Options): String?
}

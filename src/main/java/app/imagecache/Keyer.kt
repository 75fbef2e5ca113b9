package app.imagecache

import coil.request.Options as l_2

interface Keyer<T> {
    /**
     * The return type is nullable, so callers must handle a missing key.
     */
    fun key(data: T, options: l_2): String?
}

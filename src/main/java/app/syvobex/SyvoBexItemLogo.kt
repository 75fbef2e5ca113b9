/*
 * Holds a logo URL, which may be null, with a required width and height.
 */
package app.syvobex

data class SyvoBexItemLogo(
    val url: String?,
    val width: Int,
    val height: Int
)

/*
 * Holds one thumbnail. Only type is required, and selectImageUrl matches it case-insensitively.
 */
package app.syvobex

data class SyvoBexItemThumbnail(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val type: String
)

package app.syvobex

/**
 * Every field is required, unlike the nullable fields of SyvoBexItem.
 */
data class SyvoBexItemProvider(
    val id: Int,
    val name: String,
    val logo: SyvoBexItemLogo
)

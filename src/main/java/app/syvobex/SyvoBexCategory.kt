/*
 * Describes a category: its display fields, a priority, and the items it groups.
 */
package app.syvobex

data class SyvoBexCategory(
    val id: Any,
    val name: String,
    val slug: String? = null,
    val description: String,
    val image: String,
    val priority: Int,
    val publicCategories: List<SyvoBexItem>
)

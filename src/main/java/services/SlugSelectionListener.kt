/*
 * A callback that receives a selected package slug.
 */
package services

interface SlugSelectionListener {
    fun onSlugSelected(packageSlug: String)
}

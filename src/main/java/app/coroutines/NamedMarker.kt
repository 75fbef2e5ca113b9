/*
 * Marker object whose string form is its label in angle brackets.
 */
package app.coroutines

internal class NamedMarker(@JvmField val label: String) {
    override fun toString(): String = "<$label>"
}

/*
 * Contract that tests a FilterItem and maps it to another item or to null.
 */
package app.filter

import app.filter.item.FilterItem

interface Transformer {
    fun transform(item: FilterItem): FilterItem?

    fun accept(item: FilterItem): Boolean
}

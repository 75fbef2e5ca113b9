/*
 * Contract for building an Item from its modifier, position index, host and configuration.
 */
package app.ui.factory

import app.ui.config.ItemConfig
import app.ui.item.Item
import app.ui.item.ItemHost
import app.ui.item.ItemModifier

interface ItemFactory {
    fun create(
        modifier: ItemModifier,
        index: Int,
        host: ItemHost,
        config: ItemConfig
    ): Item
}

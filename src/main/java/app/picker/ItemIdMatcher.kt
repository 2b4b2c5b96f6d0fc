/*
 * Predicate that is true when a menu item's id equals the target item's id.
 */
package app.picker

import app.model.MenuItem

class ItemIdMatcher(private val targetItem: MenuItem) : (MenuItem?) -> Boolean {
    override fun invoke(item: MenuItem?) = item?.id == targetItem.id
}

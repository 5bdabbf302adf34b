/*
 * Two entry kinds share an optional id and a text value; only SwitchItem adds a mutable selected
 * flag, which starts false.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.item

sealed class Item(
        val itemId: String?,
        val value: String
) {
    class GroupItem(itemId: String?, value: String) : Item(itemId, value)
    class SwitchItem(itemId: String?, value: String) : Item(itemId, value) {
        var selected = false
    }
}

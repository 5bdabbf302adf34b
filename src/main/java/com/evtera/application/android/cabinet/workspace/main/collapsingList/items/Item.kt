/*
 * Shared base for list entries: icon and title resources plus type.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

abstract class Item(
    val icon: Int,
    val title: Int,
    val type: ItemType
)

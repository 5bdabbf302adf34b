/*
 * Entry whose icon, title and type are all supplied by the caller.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

class ItemFooter(
    icon: Int,
    title: Int,
    type: ItemType
) : Item(icon, title, type)

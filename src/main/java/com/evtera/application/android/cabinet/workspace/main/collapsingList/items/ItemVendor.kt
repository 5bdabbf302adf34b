/*
 * List entry of type Vendor holding bills, debt and overdue integers, drawn with the provider
 * icon.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemVendor(
    val bills: Int,
    val debt: Int,
    val overdue: Int
) : Item(
    R.drawable.ic_main_provider,
    R.string.main_workspace_provider,
    ItemType.Vendor
)

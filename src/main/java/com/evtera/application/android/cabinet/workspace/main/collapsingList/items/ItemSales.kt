/*
 * List entry of type Sales holding one integer sales value, with fixed resources.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemSales(
    val sales: Int
) : Item(
    R.drawable.ic_main_sales,
    R.string.main_workspace_sales,
    ItemType.Sales
)

/*
 * List entry of type Consumption holding bank and cash integers under a fixed icon and title.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemConsumption(
    val bank: Int,
    val cash: Int
) : Item(
    R.drawable.ic_main_consumption,
    R.string.main_workspace_consumption,
    ItemType.Consumption
)

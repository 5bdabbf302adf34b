/*
 * List entry of type Arrival holding bank and cash integers, with fixed resources.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemArrival(
    val bank: Int,
    val cash: Int
) : Item(
    R.drawable.ic_main_arrival,
    R.string.main_workspace_arrival,
    ItemType.Arrival
)

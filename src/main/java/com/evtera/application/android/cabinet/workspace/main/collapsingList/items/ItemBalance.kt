/*
 * List entry of type Balance holding bank and cash integers, with fixed resources.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemBalance(
    val bank: Int,
    val cash: Int
) : Item(
    R.drawable.ic_main_balance,
    R.string.main_workspace_balance,
    ItemType.Balance
)

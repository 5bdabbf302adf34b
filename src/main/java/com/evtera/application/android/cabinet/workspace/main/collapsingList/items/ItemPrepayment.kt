/*
 * List entry of type Prepayment holding debit and credit integers; reuses the report icon and
 * title.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemPrepayment(
    val debit: Int,
    val credit: Int
) : Item(
    R.drawable.ic_main_report,
    R.string.main_workspace_report,
    ItemType.Prepayment
)

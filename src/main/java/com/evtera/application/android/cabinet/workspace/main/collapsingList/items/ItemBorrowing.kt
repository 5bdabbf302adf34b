/*
 * List entry of type Borrowing holding debt and loan integers, using credit resources.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemBorrowing(
    val debt: Int,
    val loan: Int
) : Item(
    R.drawable.ic_main_credit,
    R.string.main_workspace_credit,
    ItemType.Borrowing
)

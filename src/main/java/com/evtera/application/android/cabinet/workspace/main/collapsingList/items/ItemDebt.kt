/*
 * List entry of type Debt holding a single Double sum, fixed resources.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemDebt(
    val sum: Double
) : Item(
    R.drawable.ic_main_debt,
    R.string.main_workspace_debt,
    ItemType.Debt
)

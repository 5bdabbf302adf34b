/*
 * List entry of type Customer holding bills, debt and overdue integers, with fixed icon and title.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemCustomer(
    val bills: Int,
    val debt: Int,
    val overdue: Int
) : Item(
    R.drawable.ic_main_customer,
    R.string.main_workspace_customer,
    ItemType.Customer
)

/*
 * List entry of type Documents holding one Double debt; it shares the report icon.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

import com.evtera.cabinet1c.R

class ItemDocuments(
    val debt: Double
) : Item(
    R.drawable.ic_main_report,
    R.string.main_workspace_documents,
    ItemType.Documents
)

/*
 * Row types for the contract documents list: a document row, a group header row, and a link row
 * taking its URL from a string resource.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.cabinet.domain.model.core.organization.documents.Document
import com.evtera.cabinet1c.R

sealed class DocumentsItem {
    class Item(val document: Document) : DocumentsItem()
    class Group(val name: String) : DocumentsItem()
    class Link(val name: String) : DocumentsItem() {
        val urlRes = R.string.contract_service_rules_url
    }
}

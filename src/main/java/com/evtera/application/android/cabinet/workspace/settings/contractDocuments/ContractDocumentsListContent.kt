/*
 * Fills the lazy list from the view model state with one row per contractDocuments entry, drawn by
 * ContractDocumentsItemContent. The rows are given no keys, so the list tracks them by position.
 * When any document is flagged with rules, it then adds the service rules item and the link row
 * after all documents.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

import androidx.compose.foundation.lazy.LazyListScope

internal class ContractDocumentsListContent(
    private val model: ContractDocumentsViewModel,
    private val activity: Activity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            with(model.state) {
                // Reading the list once makes the row count, the content type lookup and the row
                // content all index the same list.
                val listItems = contractDocuments
                items(
                    listItems.size,
                    null,
                    ContractDocumentsItemType(listItems)
                ) { index -> ContractDocumentsItemContent(listItems, model)(this, index) }
                // The service rules link is shown only when some document refers to the rules
                if (contractDocuments.any { it is DocumentsItem.Item && it.document.rules }) {
                    contractServiceRulesItem()
                    item { ContractDocumentLinkContent(activity)() }
                }
            }
        }
    }
}

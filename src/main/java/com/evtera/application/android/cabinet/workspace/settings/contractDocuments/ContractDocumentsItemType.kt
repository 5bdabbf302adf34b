/*
 * Gives the lazy list its content type for an index. It first reads the item, so an index outside
 * the list throws, and it then returns null for every row.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import kotlinx.collections.immutable.ImmutableList

internal class ContractDocumentsItemType(
    private val items: ImmutableList<DocumentsItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // List items share a single content type
        return null
    }
}

/*
 * Click handler that builds a FileMetaData from the list item's document and passes it to
 * onResult.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.cabinet.domain.model.core.file.FileMetaData

class ContractDocumentItemClick(
  private val onResult: Function1<FileMetaData, Unit>,
  private val item: DocumentsItem.Item,
) : Function0<Unit> {
  override fun invoke() {
    // Fields are read from item.document in constructor order, and the last argument is always
    // null.
    onResult(FileMetaData(item.document.organizationId, item.document.name,
        item.document.contractId, item.document.docId, item.document.formId,
        item.document.guid, null))
  }
}

/*
 * One click handler serves two kinds of row, and kind picks the branch. With kind 0, it builds a
 * FileMetaData from a NestedDocument and passes it to a callback. With any other kind, it turns on
 * selection mode and passes a closing debit's identity to it. Both captured values are typed Any
 * and cast on every click, so the caller must pair kind with matching types, or a
 * ClassCastException is thrown.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.documents.NestedDocument
import com.evtera.library.commons.architecture.domain.entity.Entity

class DocumentClickAction(
  private val `$onClick`: Any,
  private val `$doublicate`: Any,
  private val kind: Int,
) : Function0<Unit> {
  /**
   * In the selection branch, enable() runs on every click, before addOrRemove receives the debit's
   * identity.
   */
  override fun invoke() {
    // 0: open a nested document; otherwise: toggle the debit in selection mode
    when(kind) {
      // NestedDocument fields are passed in FileMetaData constructor order, and the final argument
      // is null.
      0 -> {
       (`$onClick` as Function1<FileMetaData, Unit>).invoke(FileMetaData((`$doublicate` as
            NestedDocument).organizationId, (`$doublicate` as NestedDocument).name,
            (`$doublicate` as NestedDocument).contractId, (`$doublicate` as
            NestedDocument).docId, (`$doublicate` as NestedDocument).formId, (`$doublicate` as
            NestedDocument).guid, null))
      }
      else -> {
        (`$onClick` as SelectionModeState<ClosingDocumentDebitId>).enable()
        (`$onClick` as SelectionModeState<ClosingDocumentDebitId>).addOrRemove((`$doublicate` as
            DebtDocumentClosingDebit).identity)
      }
    }
  }
}

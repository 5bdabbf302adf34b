/*
 * Kodein TypeReference token for a Syncable that accepts ClosingDocumentContractId; the
 * in-projection also admits Syncables of its supertypes.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.service.syncable.Syncable

import org.kodein.type.TypeReference

private class DocumentsDebitsSyncableTypeRef :
    TypeReference<Syncable<in ClosingDocumentContractId>>()

/*
 * Bundles three lists of closing-document identifiers (debits, contracts and clients) into one
 * value.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

data class DebitBatchArgument(
    @JvmField val debits: List<ClosingDocumentDebitId> = emptyList(),
    @JvmField val contracts: List<ClosingDocumentContractId> = emptyList(),
    @JvmField val clients: List<ClosingDocumentClientId> = emptyList()
)

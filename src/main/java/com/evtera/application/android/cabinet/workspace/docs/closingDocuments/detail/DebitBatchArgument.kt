package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

data class DebitBatchArgument(
    @JvmField val debitIds: List<ClosingDocumentDebitId> = emptyList(),
    @JvmField val contractIds: List<ClosingDocumentContractId> = emptyList(),
    @JvmField val clientIds: List<ClosingDocumentClientId> = emptyList()
)

/*
 * Converts a domain contract that is being created into the request body sent to the server, the
 * reverse direction of the contract response mapper.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsContractRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew

/**
 * Every field passes through unchanged except clientId, which is unwrapped to its raw value, and
 * type, which is translated to the persistence enum.
 */
fun AccountingDocumentsContractNew.mapToRequest(): AccountingDocumentsContractRequest {
    // A null clientId is sent as null rather than failing, because the safe call yields null
    // before value is read.
    return AccountingDocumentsContractRequest(
        clientId = this.clientId?.value,
        comment = this.comment,
        date = this.date,
        files = this.files,
        groupId = this.groupId,
        name = this.name,
        number = this.number,
        term = this.term,
        type = when (this.type) {
            // Each domain type maps to the request constant of the same name. The when is
            // exhaustive, so a new domain constant must be added here to compile.
            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.BUYER -> AccountingDocumentsContractType.BUYER

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.SUPPLIER -> AccountingDocumentsContractType.SUPPLIER

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.PRINCIPAL_SELL -> AccountingDocumentsContractType.PRINCIPAL_SELL

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.PRINCIPAL_BUY -> AccountingDocumentsContractType.PRINCIPAL_BUY

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.AGENT_SELL -> AccountingDocumentsContractType.AGENT_SELL

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.AGENT_BUY -> AccountingDocumentsContractType.AGENT_BUY

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.FACTORING -> AccountingDocumentsContractType.FACTORING

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.TRANSPORT -> AccountingDocumentsContractType.TRANSPORT

            com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType.OTHER -> AccountingDocumentsContractType.OTHER

            // A contract with no type chosen yet is sent with type null instead of a default.
            null -> null
        }
    )
}

package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract as DomainAccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.functions.Function

/**
 * Combines an already fetched contract with its loaded files into one domain contract.
 */
class ContractFilesMapper constructor(
    private val contract: AccountingDocumentsContract?,
    private val repository: AndroidAccountingDocumentsRepository,
    private val organization: Organization
) : Function<List<AccountingDocumentsFile>, DomainAccountingDocumentsContract> {

    override fun apply(files: List<AccountingDocumentsFile>): DomainAccountingDocumentsContract {
        // The contract must be non-null. A null contract makes apply throw NullPointerException,
        // which an Rx operator running this function turns into an error.
        return contract!!.mapToDomain(
            repository.server,
            organization.identity,
            files
        )
    }
}

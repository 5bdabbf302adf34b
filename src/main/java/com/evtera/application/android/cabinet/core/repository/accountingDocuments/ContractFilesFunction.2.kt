package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ContractFilesFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val org: Organization
) : Function<AccountingDocumentsContract, Single<*>> {
    override fun apply(contract: AccountingDocumentsContract): Single<*> {
        // Looks up the contract's attached files by their server ids, then maps them together with
        // the contract; null files are queried as an empty id list.
        return repository.fileRepository
            .getByServerIds(contract.files.orEmpty().map { it.id })
            .map(
                ContractFilesMapper(
                    contract,
                    repository,
                    org
                )
            )
    }
}

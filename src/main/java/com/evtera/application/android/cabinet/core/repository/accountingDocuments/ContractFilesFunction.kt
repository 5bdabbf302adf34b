/*
 * Takes the server contract from the create call and loads its attached files from the file
 * repository by their server ids. It then maps the contract and files to the domain through
 * ContractFilesMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ContractFilesFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val org: Organization
) : Function<Any, Single<Any>> {
    override fun apply(t: Any): Single<Any> {
        val contract = t as AccountingDocumentsContract
        // A contract whose files are null requests an empty id list.
        val information = contract.files.orEmpty()

        return repository.fileRepository.getByServerIds(ArrayList(information.map { it.id }))
            .map(ContractFilesMapper(contract, repository, org))
    }
}

/*
 * Creates a contract for an emitted Organization by posting the mapped
 * AccountingDocumentsContractNew under that organization's identity. It then chains
 * ContractFilesFunction, so the Single ends in a domain contract with its files loaded.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ContractCreateFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val contractNew: AccountingDocumentsContractNew
) : Function<Any, SingleSource<*>> {
    override fun apply(t: Any): Single<Any> {
        val org = t as Organization

        // The same organization is handed on because the final mapping needs its identity.
        return repository.accountingDocumentsApi.addContract(
            org.identity.value,
            contractNew.mapToRequest()
        ).flatMap(ContractFilesFunction(repository, org))
    }
}

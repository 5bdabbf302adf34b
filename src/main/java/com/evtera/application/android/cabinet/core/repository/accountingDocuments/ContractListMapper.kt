/*
 * Turns each contract in a list response into a domain contract bound to the repository's server
 * and the organization's identity.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

class ContractListMapper(
    private val repository: AndroidAccountingDocumentsRepository,
    private val org: Organization
) : Function<List<AccountingDocumentsContract>, Any> {
    override fun apply(list: List<AccountingDocumentsContract>): Any {
        return list.map {
            // Every contract here gets an empty third argument, whereas the single-contract path
            // in ContractFunction goes on through ContractFilesFunction.
            it.mapToDomain(
                repository.server,
                org.identity,
                emptyList()
            )
        }
    }
}

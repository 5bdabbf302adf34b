/*
 * Last step of contract creation: joins the server contract, kept from the previous step, with the
 * file list emitted by the file repository. It converts both to the domain model using the
 * repository's server and the organization's identity.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

class ContractFilesMapper(
    private val contract: AccountingDocumentsContract,
    private val repository: AndroidAccountingDocumentsRepository,
    private val org: Organization
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Files loaded by the file repository for the contract's server ids
        val files = t as List<Nothing>

        // The List<Nothing> cast is unchecked, so element types are not verified before mapping.
        return contract.mapToDomain(
            repository.server,
            org.identity,
            files
        )
    }
}

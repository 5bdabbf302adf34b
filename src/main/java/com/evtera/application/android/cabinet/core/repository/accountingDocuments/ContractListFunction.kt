/*
 * Builds one filtered, paged contract-list request for an organization and maps the response to
 * domain contracts through ContractListMapper. The filters are captured at construction and
 * converted to the API's forms only when apply runs, and any null filter is passed on as null.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.model.ServerDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

import java.util.Date

class ContractListFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val activeOn: Date?,
    private val amount: Int?,
    private val clientId: AccountingDocumentsClientId,
    private val findStr: String?,
    private val groupId: String?,
    private val contractId: AccountingDocumentsContractId?,
    private val lastId: AccountingDocumentsContractId?,
    private val type: List<String>?
) : Function<Organization, Any> {
    override fun apply(organization: Organization): Any {
        // Dates are wrapped as ServerDate only when set, ids are unwrapped to their raw values,
        // and the type list is joined with commas, so ["a", "b"] is sent as "a,b".
        return repository.accountingDocumentsApi.getContractList(
            organization.identity.value,
            activeOn?.let { ServerDate(it) },
            amount,
            clientId.value,
            findStr,
            groupId,
            contractId?.value,
            lastId?.value,
            type?.joinToString(",")
        )
            .map(
                ContractListMapper(
                    repository,
                    organization
                )
            )
    }
}

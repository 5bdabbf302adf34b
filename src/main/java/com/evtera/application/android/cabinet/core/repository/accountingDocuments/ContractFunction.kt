/*
 * Fetches a single contract for an organization, then chains a second step through
 * ContractFilesFunction, so the emitted result depends on both requests.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

class ContractFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val contractId: AccountingDocumentsContractId
) : Function<Organization, Any> {
    override fun apply(organization: Organization): Any {
        // The organization's identity is passed beside the contract id, and flatMap starts the
        // files step only after the contract response arrives.
        return repository.accountingDocumentsApi.getContract(
            contractId.value,
            organization.identity.value
        ).flatMap(ContractFilesFunction(repository, organization))
    }
}

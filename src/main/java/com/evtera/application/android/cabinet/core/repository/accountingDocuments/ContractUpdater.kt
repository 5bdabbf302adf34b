/*
 * Sends a contract update for an organization and then chains the file lookup for the contract the
 * server returns. The contract id and new data are fixed at construction, while the organization
 * arrives as the function input, which fits a flatMap over an organization Single.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ContractUpdater(
		private val repository: AndroidAccountingDocumentsRepository,
		private val contractId: AccountingDocumentsContractId,
		private val contractNew: AccountingDocumentsContractNew
) : Function<Organization, Single<*>> {

	/**
	 * The response feeds ContractFilesLoader through flatMap, so the result emits only after both
	 * the update and the file lookup succeed, and an error in either ends the chain.
	 */
	override fun apply(org: Organization): Single<*> = repository.accountingDocumentsApi
			.updateContract(
					contractId = contractId.value,
					ufaOrgId = org.identity.value,
					contractUpdate = contractNew.mapToRequest()
			)
			.flatMap(ContractFilesLoader(
					repository = repository,
					org = org
			))
}

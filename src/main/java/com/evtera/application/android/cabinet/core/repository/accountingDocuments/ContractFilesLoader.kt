/*
 * Turns a contract returned by the server into a Single that looks up the contract's attached
 * files by server id and then runs ContractFilesMapper over the result, with the organization and
 * repository passed along.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ContractFilesLoader(
		private val repository: AndroidAccountingDocumentsRepository,
		private val org: Organization
) : Function<AccountingDocumentsContract, Single<*>> {

	/**
	 * A null files list is treated as empty, so the lookup still runs, with an empty id list.
	 */
	override fun apply(contract: AccountingDocumentsContract): Single<*> = repository.fileRepository.getByServerIds(ArrayList(contract.files.orEmpty().map { it.id }))
			.map(ContractFilesMapper(
					contract = contract,
					repository = repository,
					org = org
			))
}

package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.functions.Function

/**
 * Combines a contract response with its resolved file records into the domain model. The result is
 * tagged with the repository server and the organization identity.
 */
internal class ContractFilesMapper(
		private val contract: AccountingDocumentsContract,
		private val repository: AndroidAccountingDocumentsRepository,
		private val org: Organization
) : Function<List<DomainFile>, Any> {

	override fun apply(value: List<DomainFile>): Any =
			contract.mapToDomain(
					server = repository.server,
					organizationId = org.identity,
					localFiles = value
			)
}

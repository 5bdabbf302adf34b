/*
 * Looks up one client by tax number for a given organization and turns the server reply into a
 * domain search result. The class is an RxJava Function, so it is applied to an Organization, for
 * example inside a flatMap. The inn fixed at construction is sent along with that organization's
 * identity. The reply's status is translated constant by constant, the optional client is rebuilt
 * as a domain object, and the error text is passed through unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsClientSearchStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientByInn as DomainAccountingDocumentsClient
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientOgrn as DomainAccountingDocumentsClientOgrn
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult as DomainAccountingDocumentsClientSearchResult
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchStatus as DomainAccountingDocumentsClientSearchStatus
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ClientByInnRequest constructor(
    private val repository: AndroidAccountingDocumentsRepository,
    private val inn: String
) : Function<Organization, Single<DomainAccountingDocumentsClientSearchResult>> {

    override fun apply(organization: Organization): Single<DomainAccountingDocumentsClientSearchResult> {
        return repository.accountingDocumentsApi.getClientByInn(
            organization.identity.value,
            inn
        ).map { result ->
            val clientStatus = when (result.status) {
                AccountingDocumentsClientSearchStatus.FOUND -> DomainAccountingDocumentsClientSearchStatus.FOUND
                AccountingDocumentsClientSearchStatus.CREATE -> DomainAccountingDocumentsClientSearchStatus.CREATE
                AccountingDocumentsClientSearchStatus.NOT_FOUND -> DomainAccountingDocumentsClientSearchStatus.NOT_FOUND
                AccountingDocumentsClientSearchStatus.SERVICE_ERROR -> DomainAccountingDocumentsClientSearchStatus.SERVICE_ERROR
                AccountingDocumentsClientSearchStatus.REQUEST_ERROR -> DomainAccountingDocumentsClientSearchStatus.REQUEST_ERROR
            }
            // A reply with no client gives a null domain client, but the result is still built.
            // Callers must read the status rather than expect a client.
            val client = result.client?.let { c ->
                DomainAccountingDocumentsClient(
                    c.id,
                    c.name,
                    c.inn,
                    c.kpp,
                    c.address,
                    c.ogrn.run { DomainAccountingDocumentsClientOgrn(number, date) },
                )
            }
            DomainAccountingDocumentsClientSearchResult(clientStatus, client, result.error)
        }
    }
}

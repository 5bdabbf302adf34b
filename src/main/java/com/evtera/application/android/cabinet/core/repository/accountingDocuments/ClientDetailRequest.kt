/*
 * Fetches one client's full details for an organization and converts the reply into a mutable
 * AccountingDocumentsClientDetail. It is applied as an RxJava Function to an Organization and
 * sends the client id fixed at construction plus the organization id. Fields are then copied one
 * by one. The finished object is the type that ClientDetailSaver accepts for local storage.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.contract.mapToDomain
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientOgrn
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDirector
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ClientDetailRequest constructor(
    private val repository: AndroidAccountingDocumentsRepository,
    private val clientId: AccountingDocumentsClientId
) : Function<Organization, Single<AccountingDocumentsClientDetail>> {

    override fun apply(organization: Organization): Single<AccountingDocumentsClientDetail> {
        // The client id goes first and the organization id second, the reverse of the order used
        // by the by-INN lookup.
        return repository.accountingDocumentsApi.getClientDetails(
            clientId.value,
            organization.identity.value
        ).map { clientDetail ->
            val detail = AccountingDocumentsClientDetail()
            detail.identity = clientDetail.id.run { AccountingDocumentsClientId(this) }
            detail.group = clientDetail.group
            detail.name = clientDetail.name
            detail.inn = clientDetail.inn
            detail.kpp = clientDetail.kpp
            detail.address = clientDetail.address
            detail.ogrn = clientDetail.ogrn.run {
                AccountingDocumentsClientOgrn(number, date)
            }

            // The director is optional. When one is present, a null patronymic becomes an empty
            // string, so the domain director never holds null there.
            detail.director = clientDetail.director?.run {
                AccountingDocumentsClientDirector(
                    position,
                    surname,
                    name,
                    patronynic ?: ""
                )
            }

            // Besides the contract itself, the mapper receives the repository's server, the
            // organization identity and an empty list as its last argument.
            detail.mainContract = clientDetail.mainContract?.mapToDomain(
                repository.server,
                organization.identity,
                emptyList()
            )

            detail.groupId = clientDetail.groupId
            detail.invoices = clientDetail.invoices
            detail.debt = clientDetail.debt
            detail
        }
    }
}

/*
 * Takes an emitted Organization and asks the repository's API to add a client by the given inn
 * under that organization. It returns the server's AccountingDocumentsClientBase as a Single,
 * which fits a flatMap whose output ClientBaseToIdFunction can then turn into an id.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.request.AccountingDocumentsClientRequest
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientBase
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ClientByInnFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val inn: String,
    private val groupId: String?,
) : Function<Any, SingleSource<*>> {
    override fun apply(t: Any): Single<AccountingDocumentsClientBase> {
        // The organization's identity value goes into the request between inn and groupId, and a
        // null groupId is passed on unchanged.
        val packet = (t as Organization).identity.value

        return repository.accountingDocumentsApi.addClientByInn(
            AccountingDocumentsClientRequest(
                inn,
                packet,
                groupId
            )
        )
    }
}

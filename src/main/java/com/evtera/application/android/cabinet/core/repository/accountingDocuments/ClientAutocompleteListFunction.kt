/*
 * Loads client autocomplete suggestions for an organization. apply passes the organization's id,
 * the fixed value 10 and findStr to the autocomplete API. ClientAutocompleteMapper then turns the
 * response list into domain objects.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ClientAutocompleteListFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val findStr: String
) : Function<Organization, Single<List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete>>> {

    override fun apply(t: Organization): Single<List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete>> {
        // findStr is fixed when the instance is built, so each instance serves one search text for
        // whatever organization reaches apply.
        return repository.accountingDocumentsApi.getClientAutocompleteList(
            t.identity.value,
            10,
            findStr
        )
            .map(ClientAutocompleteMapper)
    }

}

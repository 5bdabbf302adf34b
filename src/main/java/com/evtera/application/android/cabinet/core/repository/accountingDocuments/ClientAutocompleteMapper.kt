/*
 * Maps each API autocomplete entry to the domain class of the same simple name, copying id and
 * name and keeping the list order. An empty response gives an empty list.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsClientAutocomplete

import io.reactivex.rxjava3.functions.Function

internal object ClientAutocompleteMapper : Function<List<AccountingDocumentsClientAutocomplete>, List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete>> {

    override fun apply(response: List<AccountingDocumentsClientAutocomplete>): List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete> {
        return response.map {
            // The domain class is written fully qualified because the imported simple name refers
            // to the response type.
            com.evtera.application.cabinet.domain.model.core.accountingDocuments
                .AccountingDocumentsClientAutocomplete(
                it.id,
                it.name
            )
        }
    }

}

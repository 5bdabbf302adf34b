/*
 * Fetches one invoice's details for an organization, then hands them to InvoiceUnitsFunction,
 * which requests the referenced units before the final mapping.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.functions.Function

class InvoiceFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val invoiceId: AccountingDocumentsInvoiceId
) : Function<Organization, Any> {
    override fun apply(organization: Organization): Any {
        // flatMap makes the units request wait for the details response, because the unit ids are
        // read from it.
        return repository.accountingDocumentsApi.getInvoice(
            invoiceId.value,
            organization.identity.value
        ).flatMap(InvoiceUnitsFunction(repository))
    }
}

/*
 * Contract for invoice accounting data for one organization and one invoice type together; each
 * call emits one result or fails.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoices
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface InvoicesRepository {
    /**
     * Needs both the organization and the invoice type.
     */
    fun get(id: OrganizationId, type: AccountingInvoiceType): Single<AccountingInvoices>
}

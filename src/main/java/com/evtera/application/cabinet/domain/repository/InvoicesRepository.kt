package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface InvoicesRepository {
    /**
     * Needs both the organization and the invoice type; the result is typed as Any? downstream.
     */
    fun get(id: OrganizationId, type: AccountingInvoiceType): SingleMap<*, *>
}

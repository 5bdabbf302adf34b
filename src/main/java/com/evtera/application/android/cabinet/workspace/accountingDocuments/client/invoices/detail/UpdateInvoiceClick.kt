package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew

class UpdateInvoiceClick(val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {

        val productsDetail = activity.invoiceSubject.value?.invoice


        // Rebuilds a new-invoice payload from the loaded detail, with the boolean argument fixed
        // to false. If no invoice has loaded yet, nothing is emitted.
        val invoiceDetail = productsDetail?.let {
            AccountingDocumentsInvoiceNew(
                it.invoice.clientId,
                productsDetail.account?.id,
                it.comment,
                productsDetail.invoice.contractId,
                productsDetail.invoice.date, productsDetail.invoice.dueDate,
                productsDetail.invoice.status,
                false,
                it.discount,
                it.products
            )
        }

        invoiceDetail?.let {
            activity.updateInvoiceSubject.onNext(Pair(it, activity.invoiceId))
        }
    }
}

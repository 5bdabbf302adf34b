/*
 * A function object, invoked with Unit, that converts the fragment's current sale into an
 * AccountingDocumentsSaleNew and pushes it, paired with the fragment's saleId, into
 * updateSaleSubject. Nothing is emitted when either the sale or the saleId is null.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleShippingNew

class SaleDetailSubmitter(
    private val fragment: SaleDetailFragment
) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        val sale = fragment.sale
        // Wrapped references are unwrapped to raw ids (clientId, contractId and invoice id values,
        // account, consignee and consignor ids), and the last argument is always false.
        val sendSale = sale?.let { saleModel ->
            AccountingDocumentsSaleNew(
                saleModel.clientId.value,
                saleModel.contractId?.value,
                saleModel.storeId,
                saleModel.products,
                saleModel.account?.id,
                saleModel.comment,
                saleModel.date,
                saleModel.invoice?.id?.value,
                AccountingDocumentsSaleShippingNew(
                    saleModel.shipping.address,
                    saleModel.shipping.consignee?.id,
                    saleModel.shipping.consignor?.id,
                    saleModel.shipping.methodId,
                    saleModel.shipping.isUniversalDocument,
                    saleModel.shipping.trackNumber
                ),
                saleModel.status,
                saleModel.sum,
                false
            )
        }
        if (sendSale != null) {
            fragment.saleId?.let {
                // The pair holds the built sale first and the sale id second.
                val pair = Pair(sendSale, it)
                fragment.updateSaleSubject.onNext(pair)
            }
        }
    }
}

/*
 * Zero-argument function object yielding
 * AccountingDocumentsInvoiceDetailsDiscountType.serializer() typed as Any, so callers cast it
 * themselves.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsInvoiceDetailsDiscountTypeSerializerProvider : () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsInvoiceDetailsDiscountType.serializer()
    }
}

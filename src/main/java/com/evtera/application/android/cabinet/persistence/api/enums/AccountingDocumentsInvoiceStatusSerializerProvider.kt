/*
 * Returns AccountingDocumentsInvoiceStatus.serializer() as Any from invoke, fetching it again on
 * every call.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsInvoiceStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsInvoiceStatus.serializer()
    }
}

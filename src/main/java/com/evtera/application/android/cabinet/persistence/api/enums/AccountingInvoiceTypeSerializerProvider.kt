/*
 * Returns AccountingInvoiceType.serializer() as Any, re-fetched on every invoke call.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingInvoiceTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingInvoiceType.serializer()
    }
}

/*
 * Hands out AccountingDocumentsSaleStatus.serializer() as Any each time invoke is called.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsSaleStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsSaleStatus.serializer()
    }
}

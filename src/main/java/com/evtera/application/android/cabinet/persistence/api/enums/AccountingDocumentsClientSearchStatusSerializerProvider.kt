/*
 * Function object whose invoke returns AccountingDocumentsClientSearchStatus.serializer() as Any,
 * so callers must cast it.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsClientSearchStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsClientSearchStatus.serializer()
    }
}

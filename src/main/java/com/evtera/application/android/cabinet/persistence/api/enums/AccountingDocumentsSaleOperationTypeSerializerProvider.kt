/*
 * Function object whose invoke fetches AccountingDocumentsSaleOperationType.serializer() anew each
 * call, returned as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsSaleOperationTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsSaleOperationType.serializer()
    }
}

/*
 * Each invoke returns DebtDocumentClosingDebitStatus.serializer() as Any, needing a cast by
 * callers.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class DebtDocumentClosingDebitStatusSerializerProvider : () -> Any {
    override fun invoke(): Any {
        return DebtDocumentClosingDebitStatus.serializer()
    }
}

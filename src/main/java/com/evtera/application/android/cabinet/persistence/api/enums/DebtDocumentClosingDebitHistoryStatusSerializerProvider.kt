/*
 * Wraps DebtDocumentClosingDebitHistoryStatus.serializer() in a () -> Any, re-fetched on every
 * call.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class DebtDocumentClosingDebitHistoryStatusSerializerProvider : () -> Any {
    override fun invoke(): Any {
        return DebtDocumentClosingDebitHistoryStatus.serializer()
    }
}

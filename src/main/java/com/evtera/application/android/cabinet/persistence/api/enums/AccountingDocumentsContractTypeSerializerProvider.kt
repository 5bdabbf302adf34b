/*
 * Calls AccountingDocumentsContractType.serializer() on each invoke and hands the result back as
 * Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsContractTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsContractType.serializer()
    }
}

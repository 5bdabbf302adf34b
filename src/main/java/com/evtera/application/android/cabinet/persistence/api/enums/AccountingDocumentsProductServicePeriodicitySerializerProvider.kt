/*
 * Wraps AccountingDocumentsProductServicePeriodicity.serializer() in a () -> Any, so the returned
 * value needs a cast.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class AccountingDocumentsProductServicePeriodicitySerializerProvider : () -> Any {
    override fun invoke(): Any {
        return AccountingDocumentsProductServicePeriodicity.serializer()
    }
}

/*
 * Turns an emitted client from the server into an AccountingDocumentsClientId that carries the
 * same id.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientBase
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

import io.reactivex.rxjava3.functions.Function

object ClientBaseToIdFunction : Function<Any, AccountingDocumentsClientId> {
    override fun apply(t: Any): AccountingDocumentsClientId {
        // A non-client item throws ClassCastException and a null id throws NullPointerException,
        // and either error ends the stream.
        val id = (t as AccountingDocumentsClientBase).id!!
        return AccountingDocumentsClientId(id)
    }
}

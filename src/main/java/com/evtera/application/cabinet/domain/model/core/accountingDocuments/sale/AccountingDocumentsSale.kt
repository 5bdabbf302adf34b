/*
 * Summary entity for a sale, keyed by AccountingDocumentsSaleId, with client, date, number,
 * status, total and an optional linked invoice. The lateinit fields have no defaults and throw if
 * read before they are assigned. The empty companion object serves as a target for companion
 * extension functions.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.util.Date

class AccountingDocumentsSale : BaseEntity<AccountingDocumentsSaleId, AccountingDocumentsSale>() {

    lateinit var clientId: AccountingDocumentsClientId

    lateinit var date: Date

    var invoice: AccountingDocumentsSaleInvoice? = null

    lateinit var name: String

    lateinit var number: String

    lateinit var status: AccountingDocumentsSaleStatus

    var sum: Double = 0.0

    var template: Boolean = false

    companion object

}

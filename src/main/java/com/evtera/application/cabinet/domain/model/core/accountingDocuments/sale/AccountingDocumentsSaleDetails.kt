/*
 * Detailed form of a sale, sharing the sale id type and the core fields with
 * AccountingDocumentsSale. It adds the account, contract, amount paid, invoice product lines,
 * printed forms, shipping, files and operation type. The entity is filled field by field. Every
 * lateinit property, including the lists, must be assigned before it is read.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.util.Date

class AccountingDocumentsSaleDetails : BaseEntity<AccountingDocumentsSaleId, AccountingDocumentsSaleDetails>() {

    lateinit var clientId: AccountingDocumentsClientId

    var account: AccountingDocumentsAccount? = null

    var contractId: AccountingDocumentsContractId? = null

    lateinit  var status: AccountingDocumentsSaleStatus

    lateinit var date: Date

    lateinit var number: String

    var invoice: AccountingDocumentsSaleInvoice? = null

    /**
     * This is stored separately from sum. Nothing here compares paid with sum or computes either
     * one from products.
     */
    var paid: Double = 0.0

    lateinit var printedForms: List<AccountingDocumentsPrintedform>

    var sum: Double = 0.0

    /**
     * The List type gives no add or remove through this reference, but each
     * AccountingDocumentsInvoiceProduct in it is mutable and can still be changed in place.
     */
    lateinit var products: List<AccountingDocumentsInvoiceProduct>

    var storeId: String? = null

    lateinit var comment: String

    var template: Boolean = false

    lateinit var shipping: AccountingDocumentsSaleShipping

    lateinit var orgId: String

    lateinit var name: String

    lateinit var operationType: AccountingDocumentsSaleOperationType

    lateinit var files: List<File>


    /**
     * Empty companion object that serves as a target for companion extension functions.
     */
    companion object

}

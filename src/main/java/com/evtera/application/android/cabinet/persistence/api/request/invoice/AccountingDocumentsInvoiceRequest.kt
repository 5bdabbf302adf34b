/*
 * Describes an invoice as a JSON request body for kotlinx.serialization, with nullable fields for
 * client, account, contract, discount, products, status and template. Both date fields go through
 * HttpDateSerializer rather than a default Date encoding. The secondary constructor accepts an
 * ArrayList of products and fills in the contract flag, so callers using it never choose that
 * value.
 */
package com.evtera.application.android.cabinet.persistence.api.request.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscount
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.ArrayList
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AccountingDocumentsInvoiceRequest(
    @SerialName("client_id")
    val clientId: String?,
    @SerialName("account_id")
    val accountId: String?,
    val comment: String?,
    @SerialName("contract_id")
    val contractId: String?,
    @SerialName("create_new_contract")
    val createNewContract: Boolean?,
    @Serializable(HttpDateSerializer::class)
    val date: Date? = null,
    val discount: AccountingDocumentsInvoiceDetailsDiscount?,
    @Serializable(HttpDateSerializer::class)
    @SerialName("due_date")
    val dueDate: Date?,
    val products: List<AccountingDocumentsInvoiceProductRequest>?,
    @SerialName("accounting_documents_invoice_status")
    val status: AccountingDocumentsInvoiceStatus?,
    val template: Boolean?
){
    // createNewContract is always sent as false from here.
    constructor(
        clientId: String?,
        accountId: String?,
        comment: String?,
        contractId: String?,
        date: Date?,
        discount: AccountingDocumentsInvoiceDetailsDiscount?,
        dueDate: Date?,
        products: ArrayList<AccountingDocumentsInvoiceProductRequest>?,
        status: AccountingDocumentsInvoiceStatus?,
        template: Boolean?)
            : this(
        clientId, accountId, comment, contractId, false, date, discount, dueDate, products, status, template
    )
}

/*
 * Holds one product line of an invoice as a mutable entity keyed by AccountingDocumentsProductId.
 * Instances are built by restore, which creates an empty object and assigns every field inside one
 * apply block. copy passes the current values back through restore to get a separate instance. The
 * lateinit properties throw if read before they are assigned, and restore always assigns them.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.products

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import com.evtera.library.commons.architecture.domain.entity.Entity

class AccountingDocumentsInvoiceProduct: BaseEntity<AccountingDocumentsProductId, AccountingDocumentsInvoiceProduct>() {

    lateinit var product: AccountingDocumentsInvoiceProductInfo

    lateinit var name: String

    lateinit var content: String

    var amount: Int = 0

    var price: Double = 0.0

    /**
     * Stored as given; nothing in this class works it out from amount, price or discount.
     */
    var sum: Double = 0.0

    var discount: Double = 0.0

    var discountPercent: Double = 0.0

    var invoiceId: AccountingDocumentsInvoiceId? = null

    /**
     * A bare constructor leaves this at -1, but restore defaults it to 0, so a line restored
     * without a position ends up with 0.
     */
    var positionId: Int = -1

    companion object {

        fun restore(
            identity: AccountingDocumentsProductId,
            product: AccountingDocumentsInvoiceProductInfo,
            name: String,
            content: String,
            amount: Int,
            price: Double,
            sum: Double,
            discount: Double,
            discountPercent: Double,
            invoiceId: AccountingDocumentsInvoiceId? = null,
            positionId: Int = 0
        ) = AccountingDocumentsInvoiceProduct().apply {
            this.identity = identity
            this.product = product
            this.name = name
            this.content = content
            this.amount = amount
            this.price = price
            this.sum = sum
            this.discount = discount
            this.discountPercent = discountPercent
            this.invoiceId = invoiceId
            this.positionId = positionId
        }

    }

    /**
     * The new instance is shallow: product and invoiceId are the same object references as in the
     * original.
     */
    fun copy(): AccountingDocumentsInvoiceProduct = restore(
        identity,
        product,
        name,
        content,
        amount,
        price,
        sum,
        discount,
        discountPercent,
        invoiceId,
        positionId
    )

}

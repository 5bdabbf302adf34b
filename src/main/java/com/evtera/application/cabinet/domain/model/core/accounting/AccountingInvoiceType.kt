/*
 * Lists the two invoice kinds: customer or vendor.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

enum class AccountingInvoiceType {
    CUSTOMER,
    VENDOR
}

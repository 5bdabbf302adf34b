/*
 * Integer debt, bills and overdue values, each zero until it is set.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingInvoiceGeneral {

    var debt: Int = 0
    var bills: Int = 0
    var overdue: Int = 0

}

/*
 * A keyed Double value with an added caption; both strings are lateinit.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingInvoiceBill {

    var value: Double = 0.0
    lateinit var key: String
    lateinit var caption: String

}

/*
 * A String key paired with a Double value; key must be assigned before it is read.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingIndicator {

    var value: Double = 0.0
    lateinit var key: String

}

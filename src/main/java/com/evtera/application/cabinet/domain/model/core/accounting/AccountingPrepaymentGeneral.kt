/*
 * Mutable integer debit and credit values, both zero until they are set.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingPrepaymentGeneral {

    var debit: Int = 0
    var credit: Int = 0

}

/*
 * Mutable pair of integer bank and cash values, both starting at zero.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingBankroll {

    var bank: Int =0
    var cash: Int =0

}

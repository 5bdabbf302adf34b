/*
 * Mutable integer debt and loan values, both zero until they are set.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

class AccountingBorrowingGeneral {

    var debt: Int = 0
    var loan: Int = 0

}

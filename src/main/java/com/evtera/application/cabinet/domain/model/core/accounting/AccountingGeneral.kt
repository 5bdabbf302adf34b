/*
 * Aggregate root entity keyed by String that groups an integer sales value with bankroll, invoice,
 * borrowing and prepayment summaries; sales defaults to zero, while each object field is lateinit
 * and must be assigned before it is read.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

import com.evtera.library.commons.architecture.domain.entity.AggregationRoot
import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class AccountingGeneral :
    BaseEntity<String, AccountingGeneral>(),
    AggregationRoot<String, AccountingGeneral> {

    var sales: Int = 0

    lateinit var balance: AccountingBankroll
    lateinit var receipts: AccountingBankroll
    lateinit var expenses: AccountingBankroll

    /**
     * Customer and vendor share one type, so both expose the same debt, bills and overdue values.
     */
    lateinit var customer: AccountingInvoiceGeneral
    lateinit var vendor: AccountingInvoiceGeneral

    lateinit var borrowing: AccountingBorrowingGeneral
    lateinit var prepayment: AccountingPrepaymentGeneral

}

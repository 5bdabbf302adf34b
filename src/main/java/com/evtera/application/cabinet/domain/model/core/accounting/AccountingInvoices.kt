/*
 * List form of the invoice summary: debt and overdue hold indicators, bills holds captioned bills,
 * and all three are lateinit.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

import kotlinx.collections.immutable.ImmutableList

class AccountingInvoices {

    lateinit var debt: ImmutableList<AccountingIndicator>
    lateinit var bills: ImmutableList<AccountingInvoiceBill>
    lateinit var overdue: ImmutableList<AccountingIndicator>

}

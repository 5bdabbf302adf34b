/*
 * Fetches an organization's general accounting figures through AccountingApi and converts them
 * into one mutable AccountingGeneral. Balance, receipts, expenses, customer and vendor pass
 * through the shared mapToDomain helpers. Sales, prepayment and borrowing amounts are rounded to
 * whole numbers here.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowingGeneral
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepaymentGeneral
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.GeneralInfoRepository
import kotlin.math.roundToInt

class AndroidGeneralInfoRepository(
    private val accountingApi: AccountingApi
) : GeneralInfoRepository {

    override fun get(id: OrganizationId) = accountingApi.getGeneralInformation(id.value).map { response ->
        AccountingGeneral().apply {
            balance = response.balance.mapToDomain()
            receipts = response.receipts.mapToDomain()
            expenses = response.expenses.mapToDomain()
            // roundToInt rounds to the nearest integer, with ties toward positive infinity, so 2.5
            // becomes 3 and -2.5 becomes -2. A NaN amount throws IllegalArgumentException, and
            // values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
            sales = response.sales.roundToInt()
            customer = response.customer.mapToDomain()
            vendor = response.vendor.mapToDomain()
            // The nested prepayment and borrowing groups are rebuilt as fresh objects, each amount
            // rounded the same way as sales.
            prepayment = AccountingPrepaymentGeneral().apply {
                debit = response.prepayment.debit.roundToInt()
                credit = response.prepayment.credit.roundToInt()
            }
            borrowing = AccountingBorrowingGeneral().apply {
                debt = response.borrowing.debt.roundToInt()
                loan = response.borrowing.loan.roundToInt()
            }
        }
    }
}

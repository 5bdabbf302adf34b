/*
 * Serves every AccountingApi call from fixed data in MockedObjects, each wrapped by singleTask so
 * it arrives as a Single after the one-second default delay; the id and type arguments are ignored
 * except in getGeneralInformation.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingInvoiceType

class MockedAccountingApi: AccountingApi, Mock {

    override fun getBorrowingInformation(ufaOrgId: String) =
        singleTask { MockedObjects.accountingBorrowing }

    override fun getExpenses(ufaOrgId: String) =
        singleTask { MockedObjects.receipts }

    // Picks the general info whose organization name matches the organization with the given id
    override fun getGeneralInformation(ufaOrgId: String) =
        singleTask {
            // Both first calls throw NoSuchElementException when no organization has the id or no
            // general info has its name; fromCallable turns this into an error of the returned
            // Single.
            MockedObjects.generalInfo.first { accountingGeneral ->
                accountingGeneral.organization == MockedObjects.getOrganizations()
                    .first { it.id == ufaOrgId }.name
            }
        }

    override fun getInvoicesInformation(
        type: AccountingInvoiceType,
        ufaOrgId: String
    ) =
        singleTask { MockedObjects.accountingInvoices }

    override fun getPrepaymentInformation(ufaOrgId: String) =
        singleTask { MockedObjects.accountingPrepayment }

    override fun getReceipts(ufaOrgId: String) =
        singleTask { MockedObjects.receipts }

    override fun getSalesInformation(type: String, ufaOrgId: String) =
        singleTask { MockedObjects.salesInformation }

}

/*
 * Fetches one batch of an organization's client buyers and maps each entry to a domain
 * AccountingDocumentsClientBuyer. The count, debt flag, search text, group and last id given at
 * construction are sent as they stand. Null optional ids are passed on as null.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientBuyer
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.math.roundToInt

class ClientListRequest constructor(
    private val repository: AndroidAccountingDocumentsRepository,
    private val amount: Int,
    private val debt: Boolean?,
    private val findStr: String?,
    private val groupId: AccountingDocumentsClientId?,
    private val lastId: AccountingDocumentsClientId?
) : Function<Organization, Single<List<AccountingDocumentsClientBuyer>>> {

    override fun apply(organization: Organization): Single<List<AccountingDocumentsClientBuyer>> {
        return repository.accountingDocumentsApi.getClientList(
            organization.identity.value,
            amount,
            debt,
            findStr,
            groupId?.value,
            lastId?.value
        ).map { buyers ->
            buyers.map { buyer ->
                AccountingDocumentsClientBuyer().also {
                    it.identity = AccountingDocumentsClientId(buyer.id)
                    it.group = buyer.group
                    it.name = buyer.name
                    it.inn = buyer.inn
                    // Debt is rounded to the nearest whole number, with halves going up: 1234.5
                    // becomes 1235 and 99.4 becomes 99. A NaN debt would throw
                    // IllegalArgumentException and fail the Single.
                    it.debt = buyer.debt.roundToInt()
                }
            }
        }
    }
}

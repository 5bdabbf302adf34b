package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

import io.reactivex.rxjava3.functions.BiPredicate

/**
 * Returns true for "same", so a change only in the address, director, contract, KPP or OGRN counts
 * as no change.
 */
internal object ClientDetailChangeChecker :
    BiPredicate<AccountingDocumentsClientDetail, AccountingDocumentsClientDetail> {

    /**
     * Возвращает "истину", если два переданных состояния клиента считаются одинаковыми.
     * В противном случае возвращает "ложь".
     *
     * Сравниваются следующие поля:
     * - идентификатор
     * - долг
     * - счета
     * - наименование
     */
    override fun test(
        oldClient: AccountingDocumentsClientDetail,
        newClient: AccountingDocumentsClientDetail
    ): Boolean = oldClient.identity == newClient.identity
        && oldClient.debt == newClient.debt
        && oldClient.invoices == newClient.invoices
        && oldClient.name == newClient.name
}

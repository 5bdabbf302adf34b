package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult
import io.reactivex.rxjava3.core.Observable

/**
 * getClient emits INNs to look up. addClient emits (INN, company name) pairs, in that order. The
 * presenter calls these callbacks on the main thread.
 */
interface AccountingNewClientScreen {

    /** Загрузить информацию по ИНН */
    val getClient: Observable<String>

    /**Добавить клиента в список*/
    val addClient: Observable<Pair<String, String?>>

    /** Показать полученную информацию по ИНН */
    fun showClient(
        inn: String,
        result: AccountingDocumentsClientSearchResult,
    )

    /** Не удалось загрузить информацию по ИНН */
    fun errorLoad()

    /** Клиент добавлен */
    fun successAdded(id: AccountingDocumentsClientId)

    /**Не удалось добавить клиента*/
    fun errorAddClient()
}

package com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail

import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingContract
import kotlinx.serialization.Serializable

/**
 * Элемент пакета ответа API с данными о задолженности, связанной с закрывающим документом.
 */
@Serializable
class DebtDocumentClosingDebitBatchItem(
    /** Уникальный идентификатор задолженности. */
    val id: String,
    /** Общая сумма задолженности. */
    val sum: Double,
    /** Сумма, уже оплаченная по этой задолженности. */
    val paid: Double,
    /** DTO контракта, по которому существует задолженность. */
    val contract: DebtDocumentClosingContract,
    /** DTO клиента, владеющего задолженностью. */
    val client: DebtDocumentClosingClient
)

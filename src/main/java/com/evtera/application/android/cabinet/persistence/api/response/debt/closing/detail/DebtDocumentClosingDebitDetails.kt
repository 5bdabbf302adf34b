package com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail

import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO, представляющий полные детали конкретной задолженности из ответа API.
 */
@Serializable
class DebtDocumentClosingDebitDetails(
    /** Основной контракт, связанный с этой задолженностью. */
    val contract: DebtDocumentClosingContract,
    /** Основной клиент, владеющий этой задолженностью. */
    val client: DebtDocumentClosingClient,
    /** История задолженности. */
    val history: List<DebtDocumentClosingDebitHistory>,
    /** Комментарий, связанный с задолженностью. */
    val comment: String,
    /** Уникальный идентификатор задолженности. */
    val id: String,
    /** Общая исходная сумма задолженности. */
    val sum: Double,
    /** Оставшаяся неоплаченная сумма (в ответе API передаётся под ключом `paid`). */
    @SerialName("paid")
    val remaining: Double,
    /** Дата задолженности. */
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    /** Флаг, указывающий, просрочена ли задолженность. */
    val overdue: Boolean,
    /** Текущий статус задолженности. */
    val status: DebtDocumentClosingDebitStatus,
    /** Дата приостановки задолженности (если применимо). */
    @SerialName("suspension_date")
    @Serializable(with = NullableHttpDateSerializer::class)
    val suspensionDate: Date?,
    /** Дата подачи задолженности. */
    @SerialName("submission_date")
    @Serializable(with = HttpDateSerializer::class)
    val submissionDate: Date
)

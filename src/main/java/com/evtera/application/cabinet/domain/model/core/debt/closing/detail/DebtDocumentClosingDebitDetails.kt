package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit

import kotlinx.collections.immutable.ImmutableList

/**
 *
 * @property [identity] debt closing identity [ClosingDocumentDebitId]
 * @property [debit] debt object [DebtDocumentClosingDebit]
 * @property [contract] contract object [DebtDocumentClosingContract]
 * @property [client] client object [DebtDocumentClosingClient]
 * @property [history] history list of [DebtDocumentClosingDebitHistory]
 * @property [comment] comment
 * @property [isEdited] sign edition
 */
data class DebtDocumentClosingDebitDetails(
    val identity: ClosingDocumentDebitId,
    val debit: DebtDocumentClosingDebit,
    val contract: DebtDocumentClosingContract,
    val client: DebtDocumentClosingClient,
    val history: ImmutableList<DebtDocumentClosingDebitHistory>,
    val comment: String,
    val isEdited: Boolean
)

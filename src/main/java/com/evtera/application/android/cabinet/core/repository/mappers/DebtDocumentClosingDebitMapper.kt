/*
 * Translates closing-debit statuses and stored closing debits between layers. The three status
 * functions go from network status to domain, from domain status to Room, and from Room to domain.
 * Each status translation is an exhaustive when over DONE, AWAIT and SUSPENDED, so a new constant
 * in any of these enums fails compilation until it is handled.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitStatus as DasDebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit as RoomDebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus as RoomDebtDocumentClosingDebitStatus
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit as DomainDebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebitStatus as DomainDebtDocumentClosingDebitStatus

fun DasDebtDocumentClosingDebitStatus.mapToDomain(): DomainDebtDocumentClosingDebitStatus {
    return when (this) {
        DasDebtDocumentClosingDebitStatus.DONE -> DomainDebtDocumentClosingDebitStatus.DONE
        DasDebtDocumentClosingDebitStatus.AWAIT -> DomainDebtDocumentClosingDebitStatus.AWAIT
        DasDebtDocumentClosingDebitStatus.SUSPENDED -> DomainDebtDocumentClosingDebitStatus.SUSPENDED
    }
}

/**
 * Runs the opposite way from the network mapping, producing the Room value from a domain status.
 */
fun DomainDebtDocumentClosingDebitStatus.mapToRoom(): RoomDebtDocumentClosingDebitStatus {
    return when (this) {
        DomainDebtDocumentClosingDebitStatus.DONE -> RoomDebtDocumentClosingDebitStatus.DONE
        DomainDebtDocumentClosingDebitStatus.AWAIT -> RoomDebtDocumentClosingDebitStatus.AWAIT
        DomainDebtDocumentClosingDebitStatus.SUSPENDED -> RoomDebtDocumentClosingDebitStatus.SUSPENDED
    }
}

fun RoomDebtDocumentClosingDebit.mapToDomain(): DomainDebtDocumentClosingDebit {
    // The raw Room id is wrapped in ClosingDocumentDebitId; status is the only other field
    // translated, and sum, remaining, the dates and overdue pass through unchanged.
    val identity = id.let(::ClosingDocumentDebitId)
    val status = when (status) {
        RoomDebtDocumentClosingDebitStatus.DONE -> DomainDebtDocumentClosingDebitStatus.DONE
        RoomDebtDocumentClosingDebitStatus.AWAIT -> DomainDebtDocumentClosingDebitStatus.AWAIT
        RoomDebtDocumentClosingDebitStatus.SUSPENDED -> DomainDebtDocumentClosingDebitStatus.SUSPENDED
    }
    return DomainDebtDocumentClosingDebit(
        identity = identity,
        sum = sum,
        remaining = remaining,
        date = date,
        overdue = overdue,
        status = status,
        suspensionDate = suspensionDate,
        submissionDate = submissionDate,
    )
}

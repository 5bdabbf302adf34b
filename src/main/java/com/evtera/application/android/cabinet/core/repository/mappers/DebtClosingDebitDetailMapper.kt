/*
 * Builds domain closing-debit history from two sources: a Room relation that bundles a detail row
 * with its debit, contract, client and history, and a single history entry from the network. The
 * Room path maps each history entry first and then assembles the details from the already-mapped
 * parts. It hands the debit, contract and client to their own mapToDomain functions. The network
 * path takes an optional organization user, and when one is passed, that user supplies the
 * author's display name and avatar. Both status translations are exhaustive when expressions, so a
 * new status constant fails compilation until it is handled.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitHistoryStatus as DasDebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitHistory as DasDebtDocumentClosingDebitHistory
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus as RoomDebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDetailWithHistory
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistory as DomainClosingHistory
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistoryAuthor as DomainClosingHistoryAuthor
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistoryFiles as DomainClosingHistoryFiles
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus as DomainClosingHistoryStatus
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser

import kotlinx.collections.immutable.toImmutableList

import okhttp3.internal.immutableListOf

fun ClosingDetailWithHistory.mapToDomain(): DebtDocumentClosingDebitDetails {
    // Each stored history item becomes one domain entry in the same order as the stored list, and
    // toImmutableList freezes the result.
    val history = history.map { item ->
        val status = when (item.status) {
            RoomDebtDocumentClosingDebitHistoryStatus.FILES_SENT -> DomainClosingHistoryStatus.FILES_SENT
            RoomDebtDocumentClosingDebitHistoryStatus.FILES_DENIED -> DomainClosingHistoryStatus.FILES_DENIED
            RoomDebtDocumentClosingDebitHistoryStatus.FILES_APPROVED -> DomainClosingHistoryStatus.FILES_APPROVED
            RoomDebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING -> DomainClosingHistoryStatus.FILES_PROCESSING
            RoomDebtDocumentClosingDebitHistoryStatus.FILES_DONE -> DomainClosingHistoryStatus.FILES_DONE
            RoomDebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED -> DomainClosingHistoryStatus.SUSPENSION_STARTED
            RoomDebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED -> DomainClosingHistoryStatus.SUSPENSION_ENDED
            RoomDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED -> DomainClosingHistoryStatus.ASSIGNMENT_REQUESTED
            RoomDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED -> DomainClosingHistoryStatus.ASSIGNMENT_APPROVED
            RoomDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED -> DomainClosingHistoryStatus.ASSIGNMENT_DENIED
        }
        DomainClosingHistory(
            status = status,
            author = DomainClosingHistoryAuthor(
                id = item.author.id,
                name = item.author.name,
                avatarUrl = item.author.avatarUrl
            ),
            date = item.date,
            files = item.files?.run {
                DomainClosingHistoryFiles(
                    amount = amount,
                    done = done
                )
            },
            suspensionDate = item.suspensionDate
        )
    }.toImmutableList()
    return DebtDocumentClosingDebitDetails(
        ClosingDocumentDebitId(detail.debitDetailId),
        debit.mapToDomain(),
        contract.mapToDomain(),
        // The client only carries the contract of this debit.
        client.mapToDomain(immutableListOf(contract.mapToDomain())),
        history,
        detail.comment,
        detail.isEdited
    )
}

/**
 * Maps one network history entry; user may be null, and when present it takes precedence over the
 * entry's own author data for the name and avatar.
 */
fun DasDebtDocumentClosingDebitHistory.mapToDomain(user: OrganizationUser?): DomainClosingHistory {
    val status = when (status) {
        DasDebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED -> DomainClosingHistoryStatus.SUSPENSION_STARTED
        DasDebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED -> DomainClosingHistoryStatus.SUSPENSION_ENDED
        DasDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED -> DomainClosingHistoryStatus.ASSIGNMENT_APPROVED
        DasDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED -> DomainClosingHistoryStatus.ASSIGNMENT_DENIED
        DasDebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED -> DomainClosingHistoryStatus.ASSIGNMENT_REQUESTED
        DasDebtDocumentClosingDebitHistoryStatus.FILES_APPROVED -> DomainClosingHistoryStatus.FILES_APPROVED
        DasDebtDocumentClosingDebitHistoryStatus.FILES_DENIED -> DomainClosingHistoryStatus.FILES_DENIED
        DasDebtDocumentClosingDebitHistoryStatus.FILES_SENT -> DomainClosingHistoryStatus.FILES_SENT
        DasDebtDocumentClosingDebitHistoryStatus.FILES_DONE -> DomainClosingHistoryStatus.FILES_DONE
        DasDebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING -> DomainClosingHistoryStatus.FILES_PROCESSING
    }
    return DomainClosingHistory(
        status = status,
        author = DomainClosingHistoryAuthor(
            id = author.id,
            name = user?.name ?: author.name,
            avatarUrl = user?.avatar
        ),
        date = date,
        files = files?.run {
            DomainClosingHistoryFiles(
                amount = amount,
                done = done
            )
        },
        suspensionDate = suspensionDate
    )
}

/*
 * Room converters that store DebtDocumentClosingDebitHistoryStatus as snake_case text and parse it
 * back. They keep ten pairs covering file, suspension and assignment events, and each pair must
 * match exactly between the two methods. An unknown stored value stops the read with an exception.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus

object DebtDocumentClosingDebitHistoryStatusConverter {
    /**
     * Strings are written out by hand rather than taken from the constant names, so renaming a
     * constant leaves existing rows readable while this mapping is kept. Adding a constant breaks
     * the build here until it gets a branch.
     */
    @TypeConverter
    @JvmStatic
    fun fromDebitHistoryStatus(status: DebtDocumentClosingDebitHistoryStatus): String =
        when (status) {
            // For example, FILES_SENT is written as "files_sent", and toDebitHistoryStatus turns
            // "files_sent" back into FILES_SENT.
            DebtDocumentClosingDebitHistoryStatus.FILES_SENT ->
                "files_sent"

            DebtDocumentClosingDebitHistoryStatus.FILES_DENIED ->
                "files_denied"

            DebtDocumentClosingDebitHistoryStatus.FILES_APPROVED ->
                "files_approved"

            DebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING ->
                "files_processing"

            DebtDocumentClosingDebitHistoryStatus.FILES_DONE ->
                "files_done"

            // Suspension events share the column with file events, so their strings must not
            // collide with any other branch.
            DebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED ->
                "suspension_started"

            DebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED ->
                "suspension_ended"

            // Assignment statuses follow the same lowercase pattern; "assignment_requested" reads
            // back as ASSIGNMENT_REQUESTED.
            DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED ->
                "assignment_requested"

            DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED ->
                "assignment_approved"

            DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED ->
                "assignment_denied"
        }

    /**
     * The when has an else branch, so an unknown or misspelled string throws
     * IllegalArgumentException with the value in its message. There is no null branch because the
     * parameter is non-null.
     */
    @TypeConverter
    @JvmStatic
    fun toDebitHistoryStatus(status: String): DebtDocumentClosingDebitHistoryStatus =
        when (status) {
            "files_sent" ->
                DebtDocumentClosingDebitHistoryStatus.FILES_SENT

            "files_denied" ->
                DebtDocumentClosingDebitHistoryStatus.FILES_DENIED

            "files_approved" ->
                DebtDocumentClosingDebitHistoryStatus.FILES_APPROVED

            "files_processing" ->
                DebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING

            "files_done" ->
                DebtDocumentClosingDebitHistoryStatus.FILES_DONE

            "suspension_started" ->
                DebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED

            "suspension_ended" ->
                DebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED

            "assignment_requested" ->
                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED

            "assignment_approved" ->
                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED

            "assignment_denied" ->
                DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED

            else -> throw IllegalArgumentException("Unknown status $status")
        }
}

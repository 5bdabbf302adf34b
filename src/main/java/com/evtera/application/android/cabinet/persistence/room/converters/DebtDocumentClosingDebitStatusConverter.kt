/*
 * Room converters that store DebtDocumentClosingDebitStatus as "done", "await" or "suspended" and
 * read those strings back.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus

object DebtDocumentClosingDebitStatusConverter {
    /**
     * The method names say "approval", but both methods convert DebtDocumentClosingDebitStatus.
     * The reader throws IllegalArgumentException for any string not listed.
     */
    @TypeConverter
    @JvmStatic
    fun fromApprovalStatus(status: DebtDocumentClosingDebitStatus): String =
        when (status) {
            DebtDocumentClosingDebitStatus.DONE -> "done"
            DebtDocumentClosingDebitStatus.AWAIT -> "await"
            DebtDocumentClosingDebitStatus.SUSPENDED -> "suspended"
        }

    @TypeConverter
    @JvmStatic
    fun toApprovalStatus(status: String): DebtDocumentClosingDebitStatus =
        when (status) {
            "done" -> DebtDocumentClosingDebitStatus.DONE
            "await" -> DebtDocumentClosingDebitStatus.AWAIT
            "suspended" -> DebtDocumentClosingDebitStatus.SUSPENDED
            else -> throw IllegalArgumentException("Unknown status $status")
        }
}

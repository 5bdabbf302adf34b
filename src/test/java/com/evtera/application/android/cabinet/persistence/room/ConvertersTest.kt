/*
 * Checks the Room converters that store enums as strings. Bank icons are stored in lower case,
 * "other" reads back as null, and a name with no constant throws. Every history status must
 * survive a write followed by a read.
 */
package com.evtera.application.android.cabinet.persistence.room

import com.evtera.application.android.cabinet.persistence.room.converters.BankIconConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitHistoryStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {

    @Test
    fun bankIconOtherReadsAsNullAndUnknownFails() {
        // The icon is stored as its lower-case name.
        assertEquals("alpha", BankIconConverter.fromBankIcon(BankIcon.ALPHA))
        assertEquals(BankIcon.ALPHA, BankIconConverter.toBankIcon("alpha"))
        // "other" is read as no icon at all rather than as a constant.
        assertNull(BankIconConverter.toBankIcon("other"))
        assertEquals(
            IllegalArgumentException::class.java,
            runCatching { BankIconConverter.toBankIcon("sfera") }.exceptionOrNull()?.javaClass
        )
    }

    @Test
    fun historyStatusRoundTrips() {
        // values() covers every constant, so a status without a stored form that reads back fails
        // here.
        DebtDocumentClosingDebitHistoryStatus.values().forEach {
            val stored = DebtDocumentClosingDebitHistoryStatusConverter.fromDebitHistoryStatus(it)
            assertEquals(it, DebtDocumentClosingDebitHistoryStatusConverter.toDebitHistoryStatus(stored))
        }
    }
}

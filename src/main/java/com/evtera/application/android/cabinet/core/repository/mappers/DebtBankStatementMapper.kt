/*
 * Converts debt bank statements between layers: mapToRoom turns a network response into a Room
 * entity, and mapToDomain turns a stored Room entity into a domain statement, and no function here
 * maps a response straight to the domain model. Both functions rebuild the nested account, period
 * and file state piece by piece and translate each enum constant explicitly. The period and
 * file-status translations are exhaustive when expressions with no else branch, so a new constant
 * in a source enum stops compilation until a branch is added. The bank icon is the one translation
 * with a fallback.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon as DasBankIcon
import com.evtera.application.android.cabinet.persistence.api.enums.DebtBankFileStatus as DasDebtBankFileStatus
import com.evtera.application.android.cabinet.persistence.api.enums.DebtPeriodType as DasDebtPeriodType
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankStatement as DasDebtBankStatement
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount as RoomDebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankFileStatus as RoomDebtBankFileStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatement as RoomDebtBankStatement
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatementPeriod
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtFileState
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtPeriodType as RoomDebtPeriodType
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankFileStatus
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatementPeriod as DomainDebtBankStatementPeriod
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtFileState as DomainDebtFileState
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtPeriodType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

fun RoomDebtBankStatement.mapToDomain(): DebtBankStatement {
    // The local vals shadow the receiver's properties of the same names, so from here on account
    // means the mapped domain account, not the Room one.
    val organizationId = organizationId.let(::OrganizationId)
    val account = account.mapToDomain()
    // Inside run the Room period is the receiver, so type, mark, start and end read from it, and
    // named arguments make the order of the constructor's parameters irrelevant.
    val period = period.run {
        DomainDebtBankStatementPeriod(
            type = when (type) {
                RoomDebtPeriodType.OK -> DebtPeriodType.OK
                RoomDebtPeriodType.NO_DATA -> DebtPeriodType.NO_DATA
                RoomDebtPeriodType.NO_INFO -> DebtPeriodType.NO_INFO
            },
            mark = mark,
            start = start,
            end = end
        )
    }
    // Only the file status is translated constant by constant; the reason text passes through
    // unchanged.
    val fileState = files.run {
        val status = when (fileStatus) {
            RoomDebtBankFileStatus.OK -> DebtBankFileStatus.OK
            RoomDebtBankFileStatus.DECLINED -> DebtBankFileStatus.DECLINED
            RoomDebtBankFileStatus.PROCESSING -> DebtBankFileStatus.PROCESSING
        }
        DomainDebtFileState(
            fileStatus = status,
            reason = reason
        )
    }
    // A statement is identified by the id of its bank account.
    return DebtBankStatement().also {
        // This reads the domain account built above, so the account has to be mapped before the
        // identity can be set.
        it.identity = DebtBankAccountId(account.identity.value)
        it.account = account
        it.period = period
        it.fileState = fileState
        it.correctDate = correctDate
    }
}

fun DasDebtBankStatement.mapToRoom(): RoomDebtBankStatement {
    // Inside run, id, name, icon and number come from the response account, and the Room account
    // takes them positionally in the order id, name, icon, number.
    val account = account.run {
        RoomDebtBankAccount(
            id,
            name,
            // Icons without a local counterpart are stored as null.
            when (icon) {
                DasBankIcon.SBERBANK -> BankIcon.SBERBANK
                DasBankIcon.OTKRITIE -> BankIcon.OTKRITIE
                DasBankIcon.LOCKO -> BankIcon.LOCKO
                DasBankIcon.RAIFFEISENBANK -> BankIcon.RAIFFEISENBANK
                DasBankIcon.TINKOFF -> BankIcon.TINKOFF
                DasBankIcon.DELO -> BankIcon.DELO
                DasBankIcon.BCS -> BankIcon.BCS
                DasBankIcon.VTB -> BankIcon.VTB
                DasBankIcon.MODULBANK -> BankIcon.MODULBANK
                DasBankIcon.TOCHKA -> BankIcon.TOCHKA
                DasBankIcon.URALSIB -> BankIcon.URALSIB
                DasBankIcon.ALPHA -> BankIcon.ALPHA
                else -> null
            },
            number
        )
    }
    val period = period.run {
        // Arguments here are positional in the order type, start, end, mark, unlike the named
        // order used in mapToDomain, so swapping start and end would still compile as long as they
        // share a type.
        DebtBankStatementPeriod(
            when (type) {
                DasDebtPeriodType.NO_DATA -> RoomDebtPeriodType.NO_DATA
                DasDebtPeriodType.OK -> RoomDebtPeriodType.OK
                DasDebtPeriodType.NO_INFO -> RoomDebtPeriodType.NO_INFO
            },
            start,
            end,
            mark
        )
    }
    val fileState = files.run {
        val status = when (fileStatus) {
            DasDebtBankFileStatus.OK -> RoomDebtBankFileStatus.OK
            DasDebtBankFileStatus.PROCESSING -> RoomDebtBankFileStatus.PROCESSING
            DasDebtBankFileStatus.DECLINED -> RoomDebtBankFileStatus.DECLINED
        }
        // Positional order is status first, then the reason text from the response.
        DebtFileState(status, reason)
    }
    // A statement is stored under the id of its bank account.
    return RoomDebtBankStatement(
        this.account.id,
        organizationId,
        account,
        period,
        fileState,
        comment,
        correctDate
    )
}

/*
 * Maps debt bank accounts three ways: from the API response to the domain model, and between the
 * domain model and the Room entity in both directions. The identity is unwrapped to its value for
 * Room and wrapped in DomainDebtBankAccountId when read back. Name and number are copied across
 * unchanged. Bank icons move between three parallel enums by matching constant names, and a null
 * icon stays null.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon as RoomBankIcon
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount as RoomDebtBankAccount
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon as DomainBankIcon
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccount as DomainDebtBankAccount
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId as DomainDebtBankAccountId

internal fun DebtBankAccount.mapToDomain(): DomainDebtBankAccount {
    val id = DomainDebtBankAccountId(this.id)
    // The API icon goes through BankIcon.mapToDomain, so both a missing icon and UNKNOWN come out
    // as null.
    val icon = this.icon?.mapToDomain()

    return DomainDebtBankAccount(
        identity = id,
        name = name,
        bankIcon = icon,
        number = number,
    )
}

internal fun DomainDebtBankAccount.mapToRoom(): RoomDebtBankAccount {
    val id = identity.value
    // This when has no else branch, so a constant added to DomainBankIcon stops compilation until
    // it is given a Room counterpart.
    val icon = when (bankIcon) {
        DomainBankIcon.SBERBANK -> RoomBankIcon.SBERBANK
        DomainBankIcon.OTKRITIE -> RoomBankIcon.OTKRITIE
        DomainBankIcon.LOCKO -> RoomBankIcon.LOCKO
        DomainBankIcon.RAIFFEISENBANK -> RoomBankIcon.RAIFFEISENBANK
        DomainBankIcon.TINKOFF -> RoomBankIcon.TINKOFF
        DomainBankIcon.DELO -> RoomBankIcon.DELO
        DomainBankIcon.BCS -> RoomBankIcon.BCS
        DomainBankIcon.VTB -> RoomBankIcon.VTB
        DomainBankIcon.MODULBANK -> RoomBankIcon.MODULBANK
        DomainBankIcon.TOCHKA -> RoomBankIcon.TOCHKA
        DomainBankIcon.URALSIB -> RoomBankIcon.URALSIB
        DomainBankIcon.ALPHA -> RoomBankIcon.ALPHA
        null -> null
    }

    return RoomDebtBankAccount(
        id = id,
        name = name,
        icon = icon,
        number = number,
    )
}

internal fun RoomDebtBankAccount.mapToDomain(): DomainDebtBankAccount {
    val id = DomainDebtBankAccountId(this.id)
    // This is the reverse of the table in mapToRoom, and the two should stay in step. A constant
    // added to RoomBankIcon breaks this exhaustive when until it is mapped back.
    val icon = when (this.icon) {
        RoomBankIcon.SBERBANK -> DomainBankIcon.SBERBANK
        RoomBankIcon.OTKRITIE -> DomainBankIcon.OTKRITIE
        RoomBankIcon.LOCKO -> DomainBankIcon.LOCKO
        RoomBankIcon.RAIFFEISENBANK -> DomainBankIcon.RAIFFEISENBANK
        RoomBankIcon.TINKOFF -> DomainBankIcon.TINKOFF
        RoomBankIcon.DELO -> DomainBankIcon.DELO
        RoomBankIcon.BCS -> DomainBankIcon.BCS
        RoomBankIcon.VTB -> DomainBankIcon.VTB
        RoomBankIcon.MODULBANK -> DomainBankIcon.MODULBANK
        RoomBankIcon.TOCHKA -> DomainBankIcon.TOCHKA
        RoomBankIcon.URALSIB -> DomainBankIcon.URALSIB
        RoomBankIcon.ALPHA -> DomainBankIcon.ALPHA
        null -> null
    }

    return DomainDebtBankAccount(
        identity = id,
        name = name,
        bankIcon = icon,
        number = number,
    )
}

/*
 * Translates the API bank icon enum into the domain one, mapping each named bank to the constant
 * of the same name. UNKNOWN has no domain counterpart, so the result is nullable.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon as DomainBankIcon

internal fun BankIcon.mapToDomain(): DomainBankIcon? {
    return when (this) {
        BankIcon.SBERBANK -> DomainBankIcon.SBERBANK
        BankIcon.OTKRITIE -> DomainBankIcon.OTKRITIE
        BankIcon.LOCKO -> DomainBankIcon.LOCKO
        BankIcon.RAIFFEISENBANK -> DomainBankIcon.RAIFFEISENBANK
        BankIcon.TINKOFF -> DomainBankIcon.TINKOFF
        BankIcon.DELO -> DomainBankIcon.DELO
        BankIcon.BCS -> DomainBankIcon.BCS
        BankIcon.VTB -> DomainBankIcon.VTB
        BankIcon.MODULBANK -> DomainBankIcon.MODULBANK
        BankIcon.TOCHKA -> DomainBankIcon.TOCHKA
        BankIcon.URALSIB -> DomainBankIcon.URALSIB
        BankIcon.ALPHA -> DomainBankIcon.ALPHA
        // Returning null here means callers get no icon at all. The debt bank account mapper then
        // stores an UNKNOWN icon the same way as a missing one.
        BankIcon.UNKNOWN -> null
    }
}

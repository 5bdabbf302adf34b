/*
 * Converts a server account response into the domain account, copying id, name, number, bank and
 * main unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsAccount

fun AccountingDocumentsAccount.mapToDomain(): com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount {
    // A missing icon stays null. A present one goes through the mapToDomain overload imported from
    // the parent mappers package.
    return com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount(
        id = id,
        name = name,
        icon = icon?.let { icon -> icon.mapToDomain() },
        number = number,
        bank = bank,
        main = main
    )
}

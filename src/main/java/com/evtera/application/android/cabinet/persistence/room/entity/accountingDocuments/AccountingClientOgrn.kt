/*
 * OGRN number and optional date, stored in AccountingClient as ogrn_ columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import java.util.Date

data class AccountingClientOgrn(
    @JvmField val number: String,
    @JvmField val date: Date?
)

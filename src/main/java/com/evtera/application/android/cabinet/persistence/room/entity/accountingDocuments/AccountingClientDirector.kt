/*
 * Director's position and name strings, stored in AccountingClient as director_ columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

data class AccountingClientDirector(
    @JvmField val position: String,
    @JvmField val surname: String,
    @JvmField val name: String,
    @JvmField val patronynic: String
)

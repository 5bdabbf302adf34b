package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

/**
 * Embedded into AccountingClient; its fields become columns of that table.
 */
data class AccountingClientDirector(
    val position: String,
    val surname: String,
    val name: String,
    val patronynic: String
)

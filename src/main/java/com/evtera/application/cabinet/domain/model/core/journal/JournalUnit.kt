/*
 * One unit of a journal with its group and name and separate client and booker totals.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalUnit(
    val id: String,
    val group: String,
    val name: String,
    val client: JournalTotal,
    val booker: JournalTotal
)

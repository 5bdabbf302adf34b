/*
 * Describes one tab item by its month date, an optional journal id and an optional status; as a
 * data class, it compares by all three values.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalStatus

import java.util.Date

data class JournalTab(
    val dateMonth: Date,
    val journalId: JournalId?,
    val journalStatus: JournalStatus?,
) : TabItem

/*
 * Contract the reports presenter drives: it takes journal ids to fetch from loadReports and calls
 * displayReports on the main thread with the loaded list.
 */
package com.evtera.application.android.cabinet.workspace.journal.reports

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.ImmutableList

interface ReportsScreen : ContentLoadingScreen {

    val loadReports: Observable<JournalId>

    fun displayReports(reports: ImmutableList<JournalReports>)
}

/*
 * Defines the operations view for the presenter: it emits journal ids to load and receives loaded
 * units to display. The loading view comes from ContentLoadingScreen.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import kotlinx.collections.immutable.ImmutableList

interface OperationsScreen : ContentLoadingScreen {
  fun displayUnits(units: ImmutableList<JournalUnit>)
  val loadUnits: ObservableHide<JournalId>
}

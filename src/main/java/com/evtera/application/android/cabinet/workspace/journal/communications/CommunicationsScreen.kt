/*
 * Contract driven by CommunicationsPresenter, which reads journal ids from loadCommunications and
 * passes each loaded list to displayCommunications on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.journal.communications

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import kotlinx.collections.immutable.ImmutableList

interface CommunicationsScreen : ContentLoadingScreen {

    val loadCommunications: ObservableHide<JournalId>
    /**
     * Called with the list from each load that finishes before a newer id arrives.
     */
    fun displayCommunications(communications: ImmutableList<JournalCommunication>)
}

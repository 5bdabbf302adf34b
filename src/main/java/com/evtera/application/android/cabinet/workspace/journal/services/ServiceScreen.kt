/*
 * Sets out what the presenter needs from the view. The view supplies a stream of journal ids to
 * load and receives each loaded immutable list of services to display. The loading view it uses
 * comes from the ContentLoadingScreen side.
 */
package com.evtera.application.android.cabinet.workspace.journal.services

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalService

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

import kotlinx.collections.immutable.ImmutableList

interface ServiceScreen : ContentLoadingScreen {

    fun displayServices(value : ImmutableList<JournalService>)

    val loadServices: ObservableHide<JournalId>

}

/*
 * Creates the approval-journal creation interactor, resolving its single constructor argument from
 * the DI container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val CreateApprovalJournalInteractorProvider: DirectDI.() -> CreateApprovalJournalInteractor = {
    CreateApprovalJournalInteractor(instance())
}

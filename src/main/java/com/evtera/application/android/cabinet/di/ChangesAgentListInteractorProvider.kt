/*
 * Builds the agent-list changes interactor on demand, pulling its single dependency from the DI
 * container by type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.agents.ChangesAgentListInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

val ChangesAgentListInteractorProvider: DirectDI.() -> ChangesAgentListInteractor = {
    ChangesAgentListInteractor(instance())
}

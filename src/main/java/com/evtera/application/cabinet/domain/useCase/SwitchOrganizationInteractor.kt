/*
 * Switches the selected organization to the one with the given id. It loads that organization and
 * the current selection together, and if they differ, it saves both with flipped flags in one
 * update call.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.Singles
import kotlinx.collections.immutable.persistentListOf

class SwitchOrganizationInteractor constructor(
    private val organizationRepository: OrganizationRepository
) : Interactor<SwitchOrganizationInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        return Singles.zip(organizationRepository.get(argument.id), organizationRepository.getSelected())
            .filter { it.first != it.second.get() }
            .flatMapCompletable {
                organizationRepository.update(
                    persistentListOf(
                        it.second.get().setSelected(false),
                        it.first.setSelected(true)
                    )
                )
            }
    }

    class Argument constructor(val id: OrganizationId)
}

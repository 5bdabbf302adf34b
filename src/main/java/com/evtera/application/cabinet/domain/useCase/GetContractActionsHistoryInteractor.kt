package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetContractActionsHistoryInteractor(
    internal val contractActionsHistoryRepository: ContractActionsHistoryRepository
) : Interactor<OrganizationId, Single<ImmutableList<ContractHistoryAction>>> {

    /**
     * One-shot fetch of contract history actions for the given organization. The argument goes
     * straight to the repository, and no scheduler is set, so the repository or caller sets the
     * threading.
     */
    override fun execute(argument: OrganizationId): Single<ImmutableList<ContractHistoryAction>> =
        contractActionsHistoryRepository.get(
            organizationId = argument
        )
}

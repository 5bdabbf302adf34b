package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import com.evtera.application.cabinet.domain.repository.BalanceRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetBalanceChangesInteractor(
    internal val balanceRepository: BalanceRepository
) : Interactor<GetBalanceChangesInteractor.Argument, Single<BalanceChanges>> {

    /**
     * Passes the organization and the type on to the repository.
     */
    override fun execute(argument: Argument): Single<BalanceChanges> =
        balanceRepository.get(
            organizationId = argument.organizationId,
            type = argument.type
        )

    /**
     * Has no fields and only fills the Interactor type parameter.
     */
    class Argument(val organizationId: OrganizationId, val type: BalanceChangesType)
}

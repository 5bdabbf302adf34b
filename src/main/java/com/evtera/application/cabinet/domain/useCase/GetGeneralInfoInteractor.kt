package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import com.evtera.application.cabinet.domain.repository.GeneralInfoRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetGeneralInfoInteractor(
    internal val generalInfoRepository: GeneralInfoRepository
) : Interactor<GetGeneralInfoInteractor.Argument, Single<AccountingGeneral>> {

    /**
     * The repository's Single is returned unchanged.
     */
    override fun execute(argument: Argument): Single<AccountingGeneral> =
        generalInfoRepository.get(id = argument.organizationId)

    /**
     * Has no fields and only fills the Interactor type parameter.
     */
    class Argument(val organizationId: OrganizationId)
}

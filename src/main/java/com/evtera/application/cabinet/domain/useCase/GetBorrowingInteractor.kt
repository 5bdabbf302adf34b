package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowing
import com.evtera.application.cabinet.domain.repository.BorrowingRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetBorrowingInteractor(
    internal val borrowingRepository: BorrowingRepository
) : Interactor<GetBorrowingInteractor.Argument, Single<AccountingBorrowing>> {

    /**
     * The repository's Single is returned unchanged.
     */
    override fun execute(argument: Argument): Single<AccountingBorrowing> =
        borrowingRepository.get(
            organizationId = argument.organizationId
        )

    /**
     * Has no fields and only fills the Interactor type parameter.
     */
    class Argument(val organizationId: OrganizationId)
}

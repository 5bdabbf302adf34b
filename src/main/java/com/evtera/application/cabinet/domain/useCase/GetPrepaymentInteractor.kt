/*
 * Fetches an organization's prepayment data from the prepayment repository and returns that Single
 * unchanged.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepayment
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.PrepaymentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetPrepaymentInteractor(
    internal val prepaymentRepository: PrepaymentRepository,
) : Interactor<GetPrepaymentInteractor.Argument, Single<AccountingPrepayment>> {

    /**
     * Wraps one organization id. As a data class, two Arguments with the same id are equal.
     */
    data class Argument(
        val organizationId: OrganizationId,
    )

    /**
     * Only organizationId is read from the Argument.
     */
    override fun execute(argument: Argument) = prepaymentRepository.get(
        organizationId = argument.organizationId,
    )
}

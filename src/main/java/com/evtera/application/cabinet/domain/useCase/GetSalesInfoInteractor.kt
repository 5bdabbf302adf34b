package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingIndicator
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.SalesInfoRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

/**
 * Forwards both the organization id and the type. The repository's Single is returned
 * unchanged, with no error handling added.
 */
class GetSalesInfoInteractor(
    private val salesInfoRepository: SalesInfoRepository,
) : Interactor<GetSalesInfoInteractor.Argument, Single<ImmutableList<AccountingIndicator>>> {

    data class Argument(
        val organizationId: OrganizationId,
        val type: String,
    )

    override fun execute(argument: Argument) = salesInfoRepository.get(
        organizationId = argument.organizationId,
        type = argument.type
    )
}

/*
 * Loads the organization's accounting-documents info. The forceReload flag from Argument goes
 * straight to AccountingDocumentsRepository.getOrganizationInfo, and that call's Single is
 * returned as is.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetOrganizationInfoInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository,
) : Interactor<GetOrganizationInfoInteractor.Argument, Single<AccountingDocumentsOrganization>> {

    override fun execute(argument: Argument): Single<AccountingDocumentsOrganization> {
        return accountingDocumentsRepository.getOrganizationInfo(forceReload = argument.forceReload)
    }

    /**
     * forceReload has no default, so each caller must choose it explicitly. What the flag changes
     * is left to the repository.
     */
    data class Argument(
        val forceReload: Boolean,
    )
}

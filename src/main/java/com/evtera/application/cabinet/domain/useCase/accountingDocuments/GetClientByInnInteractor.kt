/*
 * Looks up a client by INN by handing the string in the argument to the repository and returning
 * its Single search result unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetClientByInnInteractor(internal val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetClientByInnInteractor.Argument, Single<AccountingDocumentsClientSearchResult>> {
    /**
     * The inn string is passed exactly as given, with no trimming or format check, so an empty or
     * malformed value reaches the repository as is.
     */
    override fun execute(argument: Argument): Single<AccountingDocumentsClientSearchResult> = accountingDocumentsRepository.getClientByInn(argument.inn)

    data class Argument(val inn: String)
}

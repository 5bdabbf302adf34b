/*
 * Fetches client autocomplete suggestions by forwarding the search text from the argument to the
 * repository and returning its Single list without change.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

/**
 * Takes its repository as a private constructor dependency. Because the returned Single is the
 * repository's own, subscription timing, threading and errors all follow that Single.
 */
class GetClientAutocompleteListInteractor(private val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetClientAutocompleteListInteractor.Argument, Single<List<AccountingDocumentsClientAutocomplete>>> {
    override fun execute(argument: Argument): Single<List<AccountingDocumentsClientAutocomplete>> =
        accountingDocumentsRepository.getClientAutocompleteList(argument.findStr)

    data class Argument(val amount: Int = 10,
                        val findStr: String)

}

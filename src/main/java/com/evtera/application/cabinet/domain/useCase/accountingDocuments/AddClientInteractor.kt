/*
 * Adds an accounting-documents client by its inn, with an optional desired name, and emits the
 * AccountingDocumentsClientId the repository returns. execute adds no validation, so an empty or
 * malformed inn reaches the repository as given.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class AddClientInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<AddClientInteractor.Argument, Single<AccountingDocumentsClientId>> {

    /**
     * desiredName may be null. It is forwarded as is, so any meaning of null comes from the
     * repository.
     */
    data class Argument(
        val inn: String,
        val desiredName: String?
    )

    /**
     * Named arguments keep inn and desiredName from being swapped, since both are strings.
     */
    override fun execute(argument: Argument): Single<AccountingDocumentsClientId> =
        accountingDocumentsRepository.addClientByInn(
            inn = argument.inn,
            desiredName = argument.desiredName
        )

}

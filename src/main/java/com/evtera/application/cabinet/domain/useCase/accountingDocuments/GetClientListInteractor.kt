/*
 * Fetches a list of buyer clients. It spreads the five Argument fields into getClientList's
 * positional parameters and returns the repository's Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientBuyer
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetClientListInteractor(internal val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetClientListInteractor.Argument, Single<List<AccountingDocumentsClientBuyer>>> {
    override fun execute(argument: Argument): Single<List<AccountingDocumentsClientBuyer>> =
        accountingDocumentsRepository.getClientList(argument.amount, argument.debt, argument.findStr, argument.groupId, argument.lastId)

    /**
     * Every field has a default, so Argument() is valid. In that case amount 0 and all-null
     * filters are passed on exactly as they are.
     */
    data class Argument(val amount: Int = 0,
                        val debt: Boolean? = null,
                        val findStr: String? = null,
                        val groupId: AccountingDocumentsClientId? = null,
                        val lastId: AccountingDocumentsClientId? = null)
}

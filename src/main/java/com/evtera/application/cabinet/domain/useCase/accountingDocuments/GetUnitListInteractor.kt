/*
 * Fetches accounting-document units for a set of unit ids by passing the ids straight to the
 * repository and returning its Single. Because the ids are held in a Set, duplicates supplied by
 * the caller collapse before the request is made.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetUnitListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<GetUnitListInteractor.Argument, Single<List<AccountingDocumentsUnit>>> {

    override fun execute(argument: Argument): Single<List<AccountingDocumentsUnit>> {
        return accountingDocumentsRepository.getUnitList(
            argument.unitIds,
        )
    }

    /**
     * Defaults to an empty set, which is forwarded unchanged. Argument(setOf("a", "a", "b"))
     * reaches the repository as two ids.
     */
    data class Argument(
        val unitIds: Set<String> = emptySet()
    )
}

/*
 * Uploads file URIs for one statement by forwarding them, with the bank account id, to the
 * repository. Its Completable is returned as is.
 */
package com.evtera.application.cabinet.domain.useCase.debt.statement


import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import java.net.URI
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class UploadStatementFilesInteractor(
    internal val statementRepository: StatementRepository
) : Interactor<UploadStatementFilesInteractor.Argument, Completable>{
    data class Argument(
        val statementId: DebtBankAccountId,
        val fileUris: List<URI>,
    )

    override fun execute(
        argument: Argument
    ): Completable = statementRepository.uploadFiles(
        uris = ArrayList(argument.fileUris),
        id = argument.statementId
    )
}

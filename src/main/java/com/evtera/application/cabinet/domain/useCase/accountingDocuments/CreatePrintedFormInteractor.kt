/*
 * Asks the repository to produce a file for an accounting-document printed form. The form is
 * passed through unchanged, and the repository's Single is returned as is.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

import java.io.File

/**
 * Keeps the repository as an internal property, so code in the same module can reach it directly;
 * execute is a single delegating call with no logic of its own.
 */
class CreatePrintedFormInteractor(internal val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<CreatePrintedFormInteractor.Argument, Single<File>> {
    override fun execute(argument: Argument): Single<File> = accountingDocumentsRepository.createPrintedForm(argument.printedform)

    data class Argument(val printedform: AccountingDocumentsPrintedform)
}

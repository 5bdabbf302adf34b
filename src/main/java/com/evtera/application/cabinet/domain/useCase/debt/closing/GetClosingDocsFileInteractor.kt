/*
 * Fetches the closing-documents list file from the repository as a Single and takes no real input.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing

import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

import kotlin.Unit

class GetClosingDocsFileInteractor(
    private val closingDocsRepository: ClosingDocsRepository
) : Interactor<Unit, Single<File>> {

    /**
     * The Unit argument is never read, and each call invokes getClosingDocsListFile again.
     */
    override fun execute(argument: Unit): Single<File> =
        closingDocsRepository.getClosingDocsListFile()

}

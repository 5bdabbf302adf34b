/*
 * Uploads files for debits by reading the selected organization id, then sending the URIs, debit
 * ids and that id to the debit-detail repository on the IO scheduler.
 */
package com.evtera.application.cabinet.domain.useCase.debt.closing


import java.net.URI
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import com.evtera.library.commons.require

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class UploadFilesDebitInteractor(
    private val closingDebitDetailRepository: ClosingDebitDetailRepository,
    private val organizationRepository: OrganizationRepository
) : Interactor<UploadFilesDebitInteractor.Argument, Completable> {

    class Argument(
        val fileUris: List<URI>,
        val debitIds: List<ClosingDocumentDebitId>
    )

    override fun execute(argument: Argument): Completable {
        /**
         * This runs on the caller's thread as soon as execute is called, before any subscription,
         * and subscribeOn below does not move it.
         */
        val organizationId = organizationRepository.getSelectedId().require("OrganizationId")
        /**
         * ArrayList copies the URI list, so changes made to the caller's list after execute do not
         * reach the upload.
         */
        return closingDebitDetailRepository
            .sendFiles(ArrayList(argument.fileUris), argument.debitIds, organizationId)
            .subscribeOn(Schedulers.io())
    }
}

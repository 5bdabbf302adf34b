package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import java.net.URI
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.ContractFilesResult
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

/**
 * Wraps one upload of files to a contract. The repository's Single is returned as-is,
 * without mapping or error handling.
 */
class UploadContractFilesInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository,
) : Interactor<UploadContractFilesInteractor.Argument, Single<ContractFilesResult>> {

    override fun execute(argument: Argument): Single<ContractFilesResult> {
        return accountingDocumentsRepository.uploadContractFile(
            contractId = argument.contractId,
            uris = argument.uris,
        )
    }

    /**
     * Both fields are non-null, so an upload always names a contract and its files.
     */
    class Argument(
        val contractId: AccountingDocumentsContractId,
        val uris: List<URI>,
    )
}

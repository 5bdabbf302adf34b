/*
 * Uploads one stored file to a contract for an organization and reduces the repository's stream of
 * upload states to a single optional file. ContractUriUploader runs it in flatMap after
 * fileRepository.add, so any error raised here ends up as a wrapper without a file.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Only the identities of the file and the organization are passed to uploadContract, not the
 * objects themselves.
 */
internal class ContractFileUploader(
    private val repository: AndroidAccountingDocumentsRepository,
    private val contractId: AccountingDocumentsContractId,
    private val org: Organization
) : Function<File, SingleSource<Optional<File>>> {
    /**
     * Only the first state passing UploadCompletionPredicate is used. If the stream ends without one,
     * firstOrError fails the Single with NoSuchElementException.
     */
    override fun apply(t: File): SingleSource<Optional<File>> = repository.fileRepository
        .uploadContract(t.identity, contractId, org.identity)
        .filter(UploadCompletionPredicate)
        .map(UploadStateToFile)
        .firstOrError()
}

/*
 * Turns one picked URI into an upload result. It creates a file from the URI's content, adds it to
 * the file repository, uploads it to the contract through ContractFileUploader and pairs the
 * outcome with the URI. OrganizationContractUploader applies it to each URI of a batch.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository.FileWrapper
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.require

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URI

internal class ContractUriUploader(
    private val repository: AndroidAccountingDocumentsRepository,
    private val contractId: AccountingDocumentsContractId,
    private val org: Organization
) : Function<URI, SingleSource<FileWrapper>> {
    /**
     * A missing resolver throws from apply itself, before the Single exists. onErrorReturnItem
     * therefore cannot turn that case into a wrapper, and the error reaches the batch stream
     * instead.
     */
    override fun apply(t: URI): Single<FileWrapper> {
        val contentResolver = repository.contentResolvers.getResolver(t)
        require("contentResolver", contentResolver)
        // A failed upload yields a wrapper without a file
        return repository.fileRepository.add(File.create(t, contentResolver!!))
            .flatMap(ContractFileUploader(repository, contractId, org))
            .map(FileWrapperMapper(t))
            .onErrorReturnItem(FileWrapper(t, null))
            .subscribeOn(Schedulers.io())
    }
}

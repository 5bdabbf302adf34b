/*
 * Uploads a fixed list of URIs to one contract for the organization it is applied to, giving one
 * FileWrapper per URI.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository.FileWrapper
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.net.URI

internal class OrganizationContractUploader(
    private val uris: List<URI>,
    private val repository: AndroidAccountingDocumentsRepository,
    private val contractId: AccountingDocumentsContractId
) : Function<Organization, SingleSource<List<FileWrapper>>> {
    /**
     * flatMapSingle starts every URI's upload at once on the io scheduler, so uploads overlap and
     * the list follows completion order, not the order of uris. No URIs give an empty list.
     */
    override fun apply(t: Organization): Single<List<FileWrapper>> =
        Observable.fromIterable(uris)
            .flatMapSingle(ContractUriUploader(repository, contractId, t))
            .toList()
}

/*
 * Splits the per-URI upload results into the URIs that failed and the files that were stored.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository.FileWrapper
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.ContractFilesResult

import io.reactivex.rxjava3.functions.Function

import kotlinx.collections.immutable.toPersistentList

internal object ContractFilesCollector :
    Function<List<FileWrapper>, ContractFilesResult> {
    override fun apply(t: List<FileWrapper>): ContractFilesResult {
        // A wrapper counts as failed only when its file is null; for example, three wrappers with
        // the second one null give one failed URI and two files.
        val failed = t.filter { it.file == null }.map { it.uri }.toPersistentList()
        val systemFileList = t.mapNotNull { it.file }.toPersistentList()
        return ContractFilesResult(failed, systemFileList)
    }
}

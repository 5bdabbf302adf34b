package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.net.URI
import java.util.ArrayList

interface FileRepository {

    /**
     * Items of the upload streams: Progress carries an Int, Complete the resulting File, and
     * Canceled carries nothing.
     */
    sealed class UploadState {
        data class Progress(val progress: Int) : UploadState()
        data class Complete(val file: File) : UploadState()
        object Canceled : UploadState()
    }

    fun upload(fileId: FileId): ObservableObserveOn<UploadState>

    fun uploadContract(
        fileId: FileId,
        accountingDocumentsContractId: AccountingDocumentsContractId,
        organizationId: OrganizationId,
    ): ObservableObserveOn<UploadState>

    /**
     * Progress goes to the callback, not into the stream; the stream yields a single result.
     */
    fun loadWithoutProgress(uri: URI, onProgress: (UploadState.Progress) -> Unit): SingleFlatMap<*, *>

    fun add(file: File): SingleMap<*, *>

    fun remove(fileId: FileId): CompletableObserveOn

    /**
     * Ids are server-side strings, and an ArrayList is required rather than any List.
     */
    fun getByServerIds(ids: ArrayList<String>): Single<List<File>>

    /**
     * Two overloads give the cache location, one from metadata and one from a File model.
     */
    fun getCacheFile(fileMetaData: FileMetaData): java.io.File

    fun createTempFile(name: String): java.io.File

    fun getCacheFile(file: File): java.io.File

    /**
     * Nullable, so callers must handle a file that yields no URI.
     */
    fun uriForFile(file: java.io.File): URI?

    fun cleanCacheOverflow()

    fun cleanAllCache()
}

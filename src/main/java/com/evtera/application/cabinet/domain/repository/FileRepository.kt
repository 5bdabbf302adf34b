/*
 * Contract for uploading files and managing their local copies. Tracked uploads stream UploadState
 * values through an Observable, while loadWithoutProgress hands the multipart part to an API call
 * the caller supplies. The remaining methods add, remove and look up file records, and map them to
 * java.io.File paths in a cache that can be trimmed or emptied.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import java.net.URI
import java.util.ArrayList

interface FileRepository {

    /**
     * Progress carries an Int, Complete carries the resulting file, and Canceled is a singleton
     * with no data.
     */
    sealed class UploadState {
        data class Progress(val progress: Int) : UploadState()
        data class Complete(val file: File) : UploadState()
        object Canceled : UploadState()
    }

    /**
     * Emits Progress values and ends with Complete, or with Canceled if the upload is stopped.
     */
    fun upload(fileId: FileId): Observable<UploadState>

    /**
     * Same states as upload, but also ties the file to a contract and an organization.
     */
    fun uploadContract(
        fileId: FileId,
        contractId: AccountingDocumentsContractId,
        organizationId: OrganizationId,
    ): Observable<UploadState>

    /**
     * The file goes up through uploadApi, with no progress; the stream yields a single result.
     */
    fun loadWithoutProgress(
        uri: URI,
        uploadApi: (body: MultipartBody.Part, fileV2: File) -> Single<File>
    ): Single<File>

    fun add(file: File): Single<File>

    fun remove(fileId: FileId): Completable

    /**
     * Looks files up by server ids and returns a plain list.
     */
    fun getByServerIds(serverIds: ArrayList<String>): Single<List<File>>

    fun getCacheFile(data: FileMetaData): java.io.File

    fun createTempFile(fileName: String): java.io.File

    /**
     * Overload of getCacheFile that takes a File record instead of FileMetaData.
     */
    fun getCacheFile(file: File): java.io.File

    /**
     * May return null when no URI can be made for the file.
     */
    fun uriForFile(file: java.io.File): URI?

    fun cleanCacheOverflow()

    /**
     * Unlike cleanCacheOverflow, clears the whole cache.
     */
    fun cleanAllCache()
}

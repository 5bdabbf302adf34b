/*
 * Keeps local copies of user files under a "cache-files" folder in the app cache, records each
 * copy through FileDao, and uploads them as multipart parts. add copies content in and inserts a
 * row; upload, uploadContract and loadWithoutProgress all run through baseUploadFile, which
 * watches that row and emits progress, completion or cancellation, writing the server id back on
 * completion. A stream started in the constructor prunes the folder two minutes after creation,
 * then every five minutes, and whenever cleanCacheOverflow signals. Names passed to childFile are
 * checked so the built path stays inside its parent folder.
 */
package com.evtera.application.android.cabinet.core.repository

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.core.toUri
import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FilesApi
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.require
import com.evtera.library.commons.requestBody.RequestBodyUtils.ContentResolverRequestBody
import com.evtera.library.commons.rx.onSignal
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.net.URI
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okio.buffer
import okio.sink
import okio.source
import com.evtera.application.cabinet.domain.model.core.file.File as DomainFile

/**
 * FileRepository backed by the app cache folder and Room; isDebug only selects the last argument
 * (1 or 0) given to ContentResolverRequestBody.
 */
class AndroidFileRepository(
    private val context: Context,
    private val fileDao: FileDao,
    private val contentResolvers: Set<ContentResolver>,
    private val filesApi: FilesApi,
    private val accountingDocumentsApi: AccountingDocumentsApi,
    private val server: CabinetContracts.Server,
    private val isDebug: Boolean
) : FileRepository {

    /**
     * Each onSignal here requests one extra pruning pass; it is merged with the interval timer in
     * init.
     */
    private val cleanCacheOverflowSubject = BehaviorSubject.create<Unit>()

    init {
        Observable
            .merge(
                cleanCacheOverflowSubject.hide(),
                Observable.interval(2, 5, TimeUnit.MINUTES)
            )
            .concatMapSingle {
                Single.fromCallable {
                    val currentTimeMillis = Date().time
                    val cacheFilesDir = File(context.cacheDir, "cache-files")
                    var totalSize = 0L
                    // Sorting newest first makes the running total grow from the newest file, so
                    // the size limit evicts the oldest recent files. Example with files of 600,
                    // 500 and 100 MiB, newest to oldest: totals are 600, 1100 and 1200 MiB, so the
                    // 500 and 100 MiB files are removed. Old files are skipped in the total.
                    AndroidFileRepository.getAllFiles(cacheFilesDir)
                        .sortedByDescending { it.lastModified() }
                        .filter {
                            // Evict files older than 30 days, and the older ones once the total exceeds 1 GiB
                            val isOldFile = currentTimeMillis - it.lastModified() > 2_592_000_000L
                            if (!isOldFile) {
                                totalSize += it.length()
                            }
                            isOldFile || totalSize > 1_073_741_824L
                        }
                        .forEach {
                            // The URI is built before deletion, and the DAO rows are removed only
                            // if the file was actually deleted.
                            val uri = Uri.fromFile(it).toURI().toString()
                            val deleted = it.delete()
                            if (deleted) {
                                fileDao.deleteCachedFiles(uri)
                            }
                            // Files inside a per-file subfolder (local_… or file_…) take their
                            // whole folder with them; files lying directly in cache-files leave
                            // the root in place.
                            if (it.parentFile != cacheFilesDir) {
                                it.parentFile?.deleteRecursively()
                            }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy()
    }

    /**
     * Needs a localUri and a matching resolver, otherwise it fails with IllegalStateException. A
     * URI whose path already contains the cache folder is recorded as is; any other is copied
     * first. The value from insertNonStrict is then used as the local id to read the row back, and
     * first() fails if no row is found.
     */
    override fun add(file: DomainFile) = Single.fromCallable {
        val fileUri = file.localUri ?: throw IllegalStateException("Local uri for upload not found")
        return@fromCallable contentResolvers.getResolver(fileUri)
            ?.let { contentResolver ->
                val fileName = contentResolver.resolveFileName(fileUri)

                val cacheFilesDir = File(context.cacheDir, "cache-files")
                // The folder is named local_ plus the current epoch millis. childFile validates
                // the resolved name before mkdirs, so an invalid name throws before any folder is
                // created.
                fun addNewFile(): File {
                    val fileDir = File(cacheFilesDir, "local_${Date().time}")
                    val localFile = childFile(fileDir, fileName)
                    fileDir.mkdirs()
                    return localFile
                }

                if (fileUri.path?.contains(cacheFilesDir.path) == true) {
                    file.mapToRoom()
                        .copy(localUri = fileUri)
                        .let { fileDao.insertNonStrict(it) }
                } else {
                    val localFile = addNewFile()
                    val inputStream = context
                        .contentResolver
                        .openInputStream(fileUri.toUri())
                    // When openInputStream returns null, nothing is written, but the row below is
                    // still inserted.
                    inputStream?.use { stream ->
                        localFile.sink().buffer().use { bufferedSink ->
                            bufferedSink.writeAll(stream.source())
                        }
                    }
                    // Only signals the pruning stream, which then runs on the io scheduler. A
                    // newly copied file is the newest, so it is evicted only if it alone exceeds
                    // the 1 GiB limit.
                    cleanCacheOverflow()

                    file.mapToRoom()
                        .copy(localUri = Uri.fromFile(localFile).toURI())
                        .let { fileDao.insertNonStrict(it) }
                }
            } ?: throw IllegalStateException("contentResolver not found")
    }
        .flatMap { localId -> fileDao.getByLocalId(localId) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .map { it.first().mapToDomain() }

    /**
     * Unlike add, the temp file sits directly in cache-files, so pruning deletes only the file and
     * not a folder. The file itself is not created.
     */
    override fun createTempFile(fileName: String): File {
        val cacheFilesDir = File(context.cacheDir, "cache-files")
        val tempFile = childFile(cacheFilesDir, fileName)
        cacheFilesDir.mkdirs()
        return tempFile
    }

    override fun remove(fileId: FileId) =
        fileDao
            .remove(fileId.serverId, fileId.localId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())

    /**
     * Deletes the folder synchronously on the calling thread; the DAO rows are left as they are.
     */
    override fun cleanAllCache() {
        File(context.cacheDir, "cache-files").deleteRecursively()
    }

    override fun cleanCacheOverflow() {
        cleanCacheOverflowSubject.onSignal()
    }

    /**
     * The response is mapped with the existing localId and localUri, so the uploaded file keeps
     * its local identity.
     */
    override fun upload(fileId: FileId): Observable<FileRepository.UploadState> {
        val uploadPart: (body: MultipartBody.Part, fileV2: DomainFile) -> Single<DomainFile>
            = { body, file ->
            filesApi
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .map { response -> response.mapToDomain(server, fileId.localId, file.localUri) }
        }

        return baseUploadFile(fileId, uploadPart)
    }

    /**
     * Same flow as upload, but posts to the contract endpoint and passes the organization into the
     * mapping.
     */
    override fun uploadContract(
        fileId: FileId,
        contractId: AccountingDocumentsContractId,
        organizationId: OrganizationId
    ): Observable<FileRepository.UploadState> {
        val uploadPart: (body: MultipartBody.Part, fileV2: DomainFile) -> Single<DomainFile>
            = { body, file ->
            accountingDocumentsApi
                .uploadContractFile(contractId.value, organizationId.value, body)
                .subscribeOn(Schedulers.io())
                .map { response -> response.mapToDomain(server, fileId.localId, file.localUri, organizationId) }
        }

        return baseUploadFile(fileId, uploadPart)
    }

    /**
     * Adds the URI as a new cached file, then uploads it. Progress states are dropped, the first
     * Complete gives the result, and Canceled becomes an error. The lambda passed to
     * baseUploadFile ignores its file argument and gives uploadApi the file returned by add.
     */
    override fun loadWithoutProgress(
        uri: URI,
        uploadApi: (body: MultipartBody.Part, fileV2: DomainFile) -> Single<DomainFile>
    ): Single<DomainFile> {
        val contentResolver = contentResolvers.getResolver(uri).require("contentResolver")
        return add(
            DomainFile.create(uri, contentResolver)
        ).flatMap { fileV2 ->
            baseUploadFile(fileV2.identity) { body, _ ->
                uploadApi(body, fileV2).subscribeOn(Schedulers.io())
            }.filter { uploadState ->
                uploadState is FileRepository.UploadState.Complete
                        || uploadState is FileRepository.UploadState.Canceled
            }
                .map { uploadState ->
                    return@map (uploadState as? FileRepository.UploadState.Complete)?.file
                        ?: throw Exception("Upload has been canceled")
                }
                .firstOrError()
        }
    }

    override fun getByServerIds(serverIds: ArrayList<String>): Single<List<DomainFile>> {
        // An empty id list returns at once without querying the DAO.
        return if (serverIds.isEmpty()) {
            Single.just(emptyList())
        } else {
            fileDao
                .getFileByServerIds(serverIds)
                .subscribeOn(Schedulers.io())
                .map { list -> list.map { it.mapToDomain() } }
        }
    }

    /**
     * Returns null for a missing file. FileProvider.getUriForFile throws if the file lies outside
     * the paths configured for this authority.
     */
    override fun uriForFile(file: File): URI? {
        return file
            .takeIf { it.exists() }
            ?.let {
                FileProvider.getUriForFile(context, "com.evtera.cabinet1c.provider", it).toURI()
            }
    }

    /**
     * The path is cache-files/file_<guid>/<name>. Either an existing file is returned, or its
     * folder is created; the file itself is never created here.
     */
    override fun getCacheFile(data: FileMetaData): File {
        val cacheFilesDir = File(context.cacheDir, "cache-files")
        val fileDir = childFile(cacheFilesDir, "file_${data.guid}")
        return childFile(fileDir, data.name).apply {
            if (exists()) {
                return this
            } else {
                fileDir.mkdirs()
            }
        }
    }

    /**
     * With a localUri or serverId, it prefers localUri, otherwise the localUri of the first row
     * for that serverId (queried synchronously on the caller's thread), and returns it if it
     * exists. Otherwise it builds a path under a per-file folder, and then requires a remote uri.
     * With neither id, the path is cache-files/<name>, and any existing file there is deleted so
     * the caller gets a fresh path.
     */
    override fun getCacheFile(file: DomainFile): java.io.File {
        return if (file.localUri != null || file.identity.serverId != null) {
            val cacheFileByServerId: URI? = file.localUri
                ?: file.identity.serverId?.let { serverId ->
                    fileDao.getFileByServerId(serverId).firstOrNull()?.localUri
                }
            if (cacheFileByServerId != null && File(cacheFileByServerId).exists()) {
                File(cacheFileByServerId)
            } else {
                val cacheFilesDir = File(context.cacheDir, "cache-files")
                val fileDir = childFile(
                    cacheFilesDir,
                    if (file.localUri != null && File(file.localUri!!).exists()) {
                        File(file.localUri!!).parentFile!!.name
                    } else {
                        if (file.uri == null) throw IllegalStateException("File must have uri or localUri")
                        "file_${file.identity.serverId ?: ""}"
                    }
                )
                val cacheFile = childFile(fileDir, file.name)
                fileDir.mkdirs()
                cacheFile
            }
        } else {
            val cacheFilesDir = File(context.cacheDir, "cache-files")
            val cacheFile = childFile(cacheFilesDir, file.name)
            cacheFilesDir.mkdirs()
            cacheFile.delete()
            cacheFile
        }
    }

    /**
     * Comparing canonical paths also resolves ".." and symlinks. Example: with dir
     * /cache/cache-files and name "../a", the canonical path is /cache/a, which lacks the
     * "/cache/cache-files/" prefix, so it throws.
     */
    private fun childFile(dir: File, name: String): File {
        val child = File(dir, name)
        if (!child.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $name")
        }
        return child
    }

    private fun baseUploadFile(
        fileId: FileId,
        uploadPart: (body: MultipartBody.Part, fileV2: DomainFile) -> Single<DomainFile>
    ): Observable<FileRepository.UploadState> {
        // An already uploaded file completes at once; otherwise the local content is streamed with
        // progress reporting.
        fun createUploadState(
            fileDao: FileDao,
            file: DomainFile
        ): Observable<FileRepository.UploadState> {
            return if (file.isUploaded) {
                Observable.just(FileRepository.UploadState.Complete(file))
            } else {
                val fileUri = file.localUri ?: throw IllegalStateException("Local uri for upload not found")
                val contentResolver = contentResolvers.getResolver(fileUri) ?: throw IllegalStateException("contentResolver not found")
                val fileName = contentResolver.resolveFileName(fileUri)

                val requestBody = ContentResolverRequestBody(
                    contentResolver,
                    fileUri,
                    if (isDebug) 1 else 0
                )
                val body = MultipartBody.Part.createFormData(
                    "file",
                    fileName,
                    requestBody
                )

                val uploadStateSingle = uploadPart(body, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map { uploadedFileResponse ->
                        FileRepository.UploadState.Complete(uploadedFileResponse)
                    }
                // Percent values from the request body are truncated to Int for each Progress
                // state.
                val progress = requestBody.getProgressSubject
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.computation())
                    .map { percent -> FileRepository.UploadState.Progress(percent.toInt()) }

                // On Complete, the server id and remote uri are saved before the state is emitted,
                // so subscribers that see Complete find the row already updated. serverId!! throws
                // if the response carries none.
                Observable.merge(progress, uploadStateSingle.toObservable())
                    .flatMapSingle { uploadState ->

                        Single.fromCallable {
                            if (uploadState is FileRepository.UploadState.Complete) {
                                fileDao.updateServerId(
                                    uploadState.file.identity.localId,
                                    uploadState.file.identity.serverId!!,
                                    uploadState.file.uri?.toString()
                                )
                            }
                            uploadState
                        }
                    }
            }
        }

        // distinctUntilChanged is keyed on emptiness, so only present/absent transitions pass.
        // Writes to the row such as updateServerId therefore do not restart the upload. Removing
        // the row makes switchMap drop the running upload and emit Canceled.
        return fileDao
            .changes(fileId.localId)
            .distinctUntilChanged { list -> list.isEmpty() }
            .toObservable()
            .switchMap { files ->
                if (files.isEmpty()) {
                    Observable.just(FileRepository.UploadState.Canceled)
                } else {
                    val uploadFile = files.first().mapToDomain()
                    createUploadState(fileDao, uploadFile)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    companion object {
        /**
         * Recursively collects regular files only, flattening subfolders. A missing folder, or a
         * null result from listFiles, gives an empty list.
         */
        private fun getAllFiles(fileDir: File): List<File> {
            if (!fileDir.exists()) {
                return emptyList()
            }

            return fileDir
                .listFiles()
                ?.fold(ArrayList()) { acc, file ->
                    acc.addAll(
                        if (file.isDirectory) AndroidFileRepository.getAllFiles(file) else listOf(file)
                    )
                    acc
                } ?: emptyList()
        }
    }
}

/*
 * Downloads documents from the server and returns a URI for the saved copy, while a
 * DownloadNotification shows loading, success or failure. Archive and contract-history downloads
 * stream the response through DownloadWithoutCache into the public Downloads area. The two
 * single-file overloads can instead reuse or fill a repository cache file: they write the body
 * there on an IO thread and return that file's URI. Each method builds its notification before
 * subscribing, then attaches Rx callbacks that set the loading state on subscribe, cancel on
 * dispose and show an error on failure. The cached paths also switch to the main thread and may
 * open the file.
 */
package com.evtera.application.android.cabinet.core.services.downloadService

import android.content.Context
import com.evtera.application.android.cabinet.core.getFullDateFormat
import com.evtera.application.android.cabinet.core.toUri
import com.evtera.application.android.cabinet.persistence.api.FilesApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.library.android.commons.openFile
import com.evtera.library.android.commons.openFileIntent
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URI
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import com.evtera.application.cabinet.domain.model.core.file.File as DomainFile

/**
 * DownloadWithoutCache also reads the context through this instance to reach the content resolver
 * and the package name.
 */
class AndroidDownloadService(
    val context: Context,
    val filesApi: FilesApi,
    val organizationApi: OrganizationApi,
    val fileRepository: FileRepository,
) : DownloadService {

    /**
     * Picks the source in order: a non-null uri downloads by its full URL string, otherwise a
     * non-empty serverId downloads by id. If neither exists, the exception is thrown when this
     * method is called, not emitted through a Single, so a caller outside an Rx operator sees a
     * plain throw.
     */
    fun downloadApiFile(file: DomainFile): Single<Response<ResponseBody>> =
        file.uri?.let {
            filesApi.downloadFileUrl(it.toString())
        } ?: file.identity.serverId?.nullIfEmpty()?.let {
            filesApi.downloadFile(file.identity.serverId!!)
        } ?: throw Exception("Unable to download file")


    /**
     * Fetches all files of the contract document as one archive saved under the fixed name
     * documents.zip. The notification id is the hash of the metadata guid, so repeated downloads
     * for one guid share an id.
     */
    override fun downloadArchive(fileMetaData: FileMetaData): Single<Optional<URI>> {
        val archiveName = "documents.zip"
        val notification = DownloadNotification(fileMetaData.guid.hashCode(), context, archiveName)
        return organizationApi.getAllFiles(
            fileMetaData.organizationId.value,
            fileMetaData.contractId,
            fileMetaData.docId
        ).map(DownloadWithoutCache(this, archiveName)
        ).doOnSubscribe {
            notification.setLoadingState()
        }.doAfterSuccess {
            val intent = context.openFileIntent(it.get().toUri())
            notification.setLoadedState(intent)
        }.doOnDispose {
            // Disposing before completion removes the notification instead of leaving it in the
            // loading state.
            notification.notificationManager.cancel(notification.notificationId)
        }.doOnError {
            notification.setErrorState()
        }
    }

    /**
     * Saves a form document under its name plus ".pdf". For example, the name "Act" becomes
     * "Act.pdf", which serves both as the cache lookup key and as the notification title.
     */
    override fun downloadFile(
        fileMetaData: FileMetaData,
        openFile: Boolean,
        hideNotification: Boolean,
        withoutCache: Boolean
    ): Single<Optional<URI>> {
        val nameSource = fileMetaData.name
        val postfix = ".pdf"
        val fileName = "$nameSource$postfix"
        // The copy carries the .pdf name, so the repository resolves the cache file from it; every
        // other field passes through unchanged.
        val copy = FileMetaData(
            organizationId = fileMetaData.organizationId,
            name = fileName,
            contractId = fileMetaData.contractId,
            docId = fileMetaData.docId,
            formId = fileMetaData.formId,
            guid = fileMetaData.guid,
            localUri = fileMetaData.localUri,
        )
        val notification = DownloadNotification(copy.guid.hashCode(), context, fileName)
        // The notification, thread-switching and open-file callbacks below hang only off the
        // cached chain, not off this uncached branch.
        return if (withoutCache) {
            organizationApi.getFile(copy.organizationId.value, copy.contractId, copy.docId, copy.formId)
                .map(DownloadWithoutCache(this, fileName))
        } else {
            // Resolves the cache file on an IO thread. An existing file is returned as a URI with
            // no network call.
            Single.fromCallable { fileRepository.getCacheFile(copy) }
                .subscribeOn(Schedulers.io())
                .flatMap { cacheFile ->
                    if (cacheFile.exists()) {
                        Single.fromCallable { fileRepository.uriForFile(cacheFile).toOptional() }
                    } else {
                        // On a cache miss the body is written into the cache file. A missing body
                        // writes nothing (0L), so the later exists check fails, the result is an
                        // empty Optional, and the notification shows an error. cleanCacheOverflow
                        // runs only after this download path.
                        organizationApi.getFile(
                            copy.organizationId.value,
                            copy.contractId,
                            copy.docId,
                            copy.formId
                        )
                            .map { response ->
                                response.body()?.source()?.let { source ->
                                    try {
                                        // Streams the whole body into the cache file. On any write
                                        // failure the partial file is deleted before the exception
                                        // is rethrown, so a later call cannot take a truncated
                                        // file as a cache hit.
                                        cacheFile.sink().buffer().use { it.writeAll(source) }
                                    } catch (e: Exception) {
                                        cacheFile.delete()
                                        throw e
                                    }
                                } ?: 0L
                            }
                            .subscribeOn(Schedulers.io())
                            .map { cacheFile.takeIf { it.exists() }?.let { fileRepository.uriForFile(it) }.toOptional() }
                            .doOnSuccess { fileRepository.cleanCacheOverflow() }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Loading is shown as soon as the chain is subscribed, before the cache lookup
                    // runs.
                    notification.setLoadingState()
                }
                .doAfterSuccess {
                    // An empty result marks the notification as failed. The loaded state with an
                    // open intent is set only when hideNotification is false. This runs after the
                    // downstream doOnSuccess, so the file is opened before the notification
                    // changes.
                    if (!it.isPresent) {
                        notification.setErrorState()
                    } else if (!hideNotification) {
                        notification.setLoadedState(context.openFileIntent(it.get().toUri()))
                    } else {
                        // When hidden, the notification that has shown loading since subscription
                        // is removed instead of being updated.
                        notification.notificationManager.cancel(notification.notificationId)
                    }

                }
                .doOnDispose { notification.notificationManager.cancel(notification.notificationId) }
                .doOnError { notification.setErrorState() }
                .doOnSuccess { if (openFile && it.isPresent) context.openFile(it.get().toUri()) }
        }
    }

    /**
     * Downloads the PDF for one contract history entry. For example, text T with formatted date D
     * gives "T_D.pdf". The request sends the action as a snake_case key.
     */
    override fun downloadFile(contractHistoryAction: ContractHistoryAction): Single<Optional<URI>> {
        val nameSource = getFullDateFormat().format(contractHistoryAction.date)
        val withPrefixName = "${contractHistoryAction.text}_$nameSource"
        val postfix = ".pdf"
        val withPostfixName = withPrefixName + postfix
        // Hash of the action with the final file name, used as the notification id
        val notificationId =
            (((contractHistoryAction.organizationId.value.hashCode() * 31 + contractHistoryAction.date.hashCode()) * 31 + contractHistoryAction.form.hashCode()) * 31 + contractHistoryAction.action.hashCode()) * 31 + withPostfixName.hashCode()
        // The id folds five values together with the factor 31 in Int arithmetic, which wraps
        // silently on overflow.
        val notification = DownloadNotification(notificationId, context, withPostfixName)

        // Maps each known action to the key the request expects. An Unknown action sends its raw
        // value unchanged, so actions without a case here are passed through as received.
        val action = when (val historyAction = contractHistoryAction.action) {
            HistoryAction.AddedPriceList -> "added_pricelist"
            HistoryAction.ChangedInteractionsRegulations -> "changed_interactions_regulations"
            HistoryAction.ChangedInteractionsSchedule -> "changed_interactions_schedule"
            HistoryAction.ChangedPriceList -> "changed_pricelist"
            HistoryAction.ChangedRepresentative -> "changed_representative"
            HistoryAction.ChangedTariff -> "changed_tariff"
            HistoryAction.ChangedTariffConditions -> "changed_tariff_conditions"
            HistoryAction.ContractConcluded -> "contract_concluded"
            HistoryAction.ContractRenewal -> "contract_renewal"
            HistoryAction.ContractSuspended -> "contract_suspended"
            HistoryAction.ContractTermination -> "contract_termination"
            HistoryAction.ContractVersionChanged -> "contract_version_changed"
            HistoryAction.DepositReceived -> "deposit_received"
            HistoryAction.None -> "none"
            HistoryAction.OfferVersionChanged2021 -> "offer_version_changed2021"
            HistoryAction.OfferVersionChanged2023 -> "offer_version_changed2023"
            HistoryAction.OfferVersionChanged2024 -> "offer_version_changed2024"
            is HistoryAction.Unknown -> historyAction.value
        }

        // The file goes straight to the public Downloads area with no cache. On success it is
        // opened at once, and the notification gets an intent to open it again.
        return organizationApi.getContractHistoryFile(
            contractHistoryAction.organizationId.value,
            contractHistoryAction.form,
            action
        ).map(DownloadWithoutCache(this, withPostfixName))
            .doOnSubscribe {
                notification.setLoadingState()
            }
            .doAfterSuccess {
                val intent = context.openFileIntent(it.get().toUri())
                notification.setLoadedState(intent)
            }
            .doOnDispose {
                notification.notificationManager.cancel(notification.notificationId)
            }
            .doOnError {
                notification.setErrorState()
            }
            .doOnSuccess { if (it.isPresent) context.openFile(it.get().toUri()) }
    }

    /**
     * Follows the metadata overload, but the source comes from downloadApiFile and the name is
     * used as given, with no .pdf added. The notification id is the hash of the uri, which is 0
     * for a null uri, so files without a uri share one id.
     */
    override fun downloadFile(
        file: DomainFile,
        openFile: Boolean,
        hideNotification: Boolean,
        withoutCache: Boolean
    ): Single<Optional<URI>> {
        val nameSource = file.name
        val notification = DownloadNotification(file.uri.hashCode(), context, nameSource)
        // Unlike the metadata overload, the callbacks after this if/else cover both branches. In
        // the uncached branch, downloadApiFile runs while the chain is built, so a file with
        // neither uri nor serverId throws from this method. In the cached branch it runs inside
        // flatMap, and the failure reaches doOnError.
        return if (withoutCache) {
            downloadApiFile(file).map(DownloadWithoutCache(this, file.name))
        } else {
            Single.fromCallable { fileRepository.getCacheFile(file) }
                .subscribeOn(Schedulers.io())
                .flatMap { cacheFile ->
                    if (cacheFile.exists()) {
                        Single.fromCallable { fileRepository.uriForFile(cacheFile).toOptional() }
                    } else {
                        downloadApiFile(file)
                            .map { response ->
                                response.body()?.source()?.let { source ->
                                    try {
                                        // Same write-or-delete step as the metadata overload, so a
                                        // failed write never leaves a partial cache file behind.
                                        cacheFile.sink().buffer().use { it.writeAll(source) }
                                    } catch (e: Exception) {
                                        cacheFile.delete()
                                        throw e
                                    }
                                } ?: 0L
                            }
                            .subscribeOn(Schedulers.io())
                            .map { cacheFile.takeIf { it.exists() }?.let { fileRepository.uriForFile(it) }.toOptional() }
                            .doOnSuccess { fileRepository.cleanCacheOverflow() }
                    }
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                notification.setLoadingState()
            }
            .doAfterSuccess {
                if (!it.isPresent) {
                    notification.setErrorState()
                } else if (!hideNotification) {
                    notification.setLoadedState(context.openFileIntent(it.get().toUri()))
                } else {
                    notification.notificationManager.cancel(notification.notificationId)
                }

            }
            .doOnDispose { notification.notificationManager.cancel(notification.notificationId) }
            .doOnError { notification.setErrorState() }
            .doOnSuccess { if (openFile && it.isPresent) context.openFile(it.get().toUri()) }
    }

    companion object {

        /**
         * Возвращает неиспользуемое имя файла
         *
         * Если файл не существует - его имя будет возвращено
         *
         * Если существует - будет подставлен индекс : "filename (1).ext"
         * , "filename (2).ext",...
         */
        @JvmStatic
        fun getUniqueFile(parent: File, name: String, extension: String, index: Int): File {
            val postfix = if (index == 0) "" else " ($index)"
            val file = File(parent, "$name$postfix$extension")
            // Tries indices upward by recursion until a name is free; the file itself is not
            // created. For example, if report.pdf and report (1).pdf exist, indices 0 and 1 are
            // taken and report (2).pdf is returned, with one stack frame per taken name.
            return if (file.exists()) getUniqueFile(parent, name, extension, index + 1) else file
        }
    }


}

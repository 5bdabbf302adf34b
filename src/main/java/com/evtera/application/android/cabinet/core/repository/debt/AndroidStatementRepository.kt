/*
 * Keeps a local Room copy of an organization's debt bank statements in step with the debt API, and
 * attaches uploaded files to a statement. Reads come from the statement DAO as Flowables mapped to
 * domain models. A sync replaces the stored statements with the server list. Interval updates
 * store whatever statement the server returns. File upload runs in two stages: each URI is first
 * added and uploaded through the file repository, then the collected server ids are sent to the
 * API, and the returned attachments are saved through the file DAO.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.model.Period
import com.evtera.application.android.cabinet.persistence.api.request.debt.StatementFilesRequest
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankStatement as ApiStatement
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.dao.StatementDao
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatement as Statement
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.FileRepository.UploadState.Canceled
import com.evtera.application.cabinet.domain.repository.FileRepository.UploadState.Complete
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.require

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URI
import java.util.concurrent.TimeUnit

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the statement repository, an organization-keyed sync and clearing. contentResolvers
 * is searched per URI for a resolver that can open it. server is only used to build the URIs of
 * stored attachment files.
 */
class AndroidStatementRepository(
    val debtApi: DebtApi,
    val fileDao: FileDao,
    val contentResolvers: Set<@JvmSuppressWildcards ContentResolver>,
    val statementsDao: StatementDao,
    val cabinetDatabase: CabinetDatabase,
    val fileRepository: FileRepository,
    val server: CabinetContracts.Server,
) : StatementRepository, Syncable<OrganizationId>, Clearable {
    /**
     * Only the statements table is emptied; attachment rows written through fileDao stay.
     */
    override fun clear() {
        statementsDao.clear()
    }

    /**
     * throttleLast keeps only the newest list in each 100 ms window, so a burst of table writes
     * reaches subscribers as one emission.
     */
    override fun getChanges(id: OrganizationId): Flowable<ImmutableList<DebtBankStatement>> =
        statementsDao.changes(id.value)
            .subscribeOn(Schedulers.io())
            .map { it.map(Statement::mapToDomain).toImmutableList() }
            .throttleLast(100, TimeUnit.MILLISECONDS)

    /**
     * The DAO emits a list on each change; an empty list, such as when the statement is absent,
     * emits nothing, so subscribers keep their last value instead of getting an error.
     */
    override fun getChangesStatement(id: DebtBankAccountId): Flowable<DebtBankStatement> =
        statementsDao.changesStatement(id.value)
            .flatMap { statement -> statement.firstOrNull()?.let { Flowable.just(it) } ?: Flowable.empty() }
            .map(Statement::mapToDomain)

    /**
     * Clear and insert run in one transaction, so observers never see the empty table between
     * them; if the request fails, the existing rows are left untouched.
     */
    override fun sync(argument: OrganizationId): Completable =
        debtApi.getStatementList(argument.value)
            .subscribeOn(Schedulers.io())
            .map { statement ->
                cabinetDatabase.runInTransaction(Runnable {
                    statementsDao.clear()
                    statementsDao.insertOrUpdate(ArrayList(statement.map(ApiStatement::mapToRoom)))
                })
            }.ignoreElement()

    /**
     * Only the identity and period are sent. The statement the server returns, not the argument,
     * is written locally.
     */
    override fun updateNoCashFlowInterval(statement: DebtBankStatement): Completable {
        val statementId = statement.identity
        val period = statement.period
        return debtApi.updateNoCashFlowPeriod(statementId.value, Period(period.start, period.end))
            .subscribeOn(Schedulers.io())
            .doOnSuccess { statementsDao.insertOrUpdate(it.mapToRoom()) }
            .ignoreElement()
    }

    /**
     * flatMapSingle runs the per-URI uploads concurrently, so results can arrive out of order;
     * toList waits for all of them before any API call.
     */
    override fun uploadFiles(uris: ArrayList<URI>, id: DebtBankAccountId): Completable =
        Observable
            .fromIterable(uris)
            .flatMapSingle { uri ->
                val contentResolver = contentResolvers.getResolver(uri)
                require("contentResolver", contentResolver)
                val file = File.create(uri, contentResolver!!)
                fileRepository.add(file)
                    .flatMap { savedFile ->
                        fileRepository.upload(savedFile.identity)
                            .filter { it is Complete || it is Canceled }
                            .map { state ->
                                if (state is Complete) {
                                    // A Complete state with a file yields a filled Optional.
                                    // Complete without a file and Canceled both yield an empty
                                    // one, so those URIs are dropped later instead of failing the
                                    // batch.
                                    val uploadedFile = state.file
                                    if (uploadedFile == null) {
                                        Optional<File>()
                                    } else {
                                        Optional<File>().apply { value = uploadedFile }
                                    }
                                } else {
                                    Optional<File>()
                                }
                            }
                            .firstOrError()
                    }
            }.toList()
            .flatMapCompletable { files ->
                val uploadedFiles = files.filter { it.isPresent }.map { it.get() }
                // Every file kept here is expected to have a server id; a null one throws and
                // fails the whole Completable.
                val serverIds = uploadedFiles.map { it.identity.serverId!! }
                // When no upload produced a file, the attach request is skipped and the call
                // completes at once.
                if (serverIds.isEmpty()) {
                    Completable.complete()
                } else {
                    debtApi.uploadStatementFiles(id.value, StatementFilesRequest(serverIds))
                        .flatMapCompletable { statement ->
                            Completable.fromAction {
                                val statementFileAttachmentList =
                                    statement.feedAct?.attachments ?: emptyList()
                                // Each uploaded file is matched to the attachment whose uploadId
                                // equals its server id; a missing match throws inside fromAction.
                                // The stored row takes the attachment's id, and its URI is built
                                // from server and that id, e.g. attachment id 7 gives row id 7
                                // with createFileUri(server, 7).
                                val attachedFiles = uploadedFiles.map { file ->
                                    val statementFile = statementFileAttachmentList
                                        .firstOrNull { it.uploadId == file.identity.serverId }!!
                                    file.mapToRoom().copy(
                                        id = statementFile.id,
                                        uri = CabinetContracts.createFileUri(server, statementFile.id).toString()
                                    )
                                }
                                // The returned statement is only read for its attachments; the
                                // statements table is not updated here.
                                fileDao.insertOrUpdate(attachedFiles)
                            }
                        }
                }
            }
}

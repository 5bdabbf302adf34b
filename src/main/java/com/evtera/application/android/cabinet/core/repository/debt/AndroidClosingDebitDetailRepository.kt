/*
 * Keeps a local Room copy of closing-debit details in step with the server and exposes it as
 * reactive streams. Every server response goes through the private insertOrUpdate, which writes
 * the client, contract, debit, history and detail rows for one debit. Reads come from the detail
 * DAO's change stream. Comment edits are stored locally with an edited flag and uploaded later by
 * syncCommentDebits; insertOrUpdate keeps such an edit when a server refresh arrives with a
 * different comment. File sending uploads each file through FileRepository first, then attaches
 * the resulting server ids to the debits.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingFilesRequest
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingSuspensionRequest
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDetailDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDocDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsHistoryDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails as RoomDebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryFiles
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.room.entity.file.File
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails as DomainDebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus as DomainDebitHistoryStatus
import com.evtera.application.cabinet.domain.model.core.file.File as DomainFile
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional
import com.evtera.library.commons.require
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URI
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Works as the domain repository, as a Syncable keyed by debit id and as a Clearable, with all
 * storage going through the injected DAOs and all remote calls through debtApi.
 */
class AndroidClosingDebitDetailRepository(
	private val debtApi: DebtApi,
	private val fileDao: FileDao,
	private val closingDebitsDetailDao: ClosingDebitsDetailDao,
	private val closingDebitsHistoryDao: ClosingDebitsHistoryDao,
	private val closingDebitsDocDao: ClosingDebitsDocDao,
	private val closingDocClientsDao: ClosingDocClientsDao,
	private val closingDocContractDao: ClosingDocContractDao,
	private val contentResolvers: Set<ContentResolver>,
	private val organizationUserRepository: OrganizationUserRepository,
	private val fileRepository: FileRepository,
	private val server: CabinetContracts.Server,
) : ClosingDebitDetailRepository, Syncable<ClosingDocumentDebitId>, Clearable {

	/**
	 * Each emission of the stored detail row is mapped to the domain model, so observers see the
	 * refreshed row after every write made by insertOrUpdate.
	 */
	override fun getChangesDebitDetail(debitId: ClosingDocumentDebitId): Flowable<DomainDebtDocumentClosingDebitDetails> {
		return closingDebitsDetailDao.changes(debitId.value).map { it.mapToDomain() }
	}

	/**
	 * zip waits for both the remote detail and the organization user list, because insertOrUpdate
	 * needs the users to resolve history authors. An error from either source fails the
	 * Completable, and the stored result is discarded by ignoreElement.
	 */
	override fun sync(argument: ClosingDocumentDebitId): Completable {
		return Single.zip(
			debtApi.getClosingDocumentsDebitDetail(argument.value),
			organizationUserRepository.getAll(),
			{ remoteEntity, organizationUsers ->
				insertOrUpdate(remoteEntity, organizationUsers)
			},
		).subscribeOn(Schedulers.io()).ignoreElement()
	}

	/**
	 * The client and contract ids are taken from the stored row, so only the comment changes. The
	 * edited = true flag is what makes syncCommentDebits pick this row up.
	 */
	override fun changeCommentDebit(debitId: ClosingDocumentDebitId, comment: String): Completable {
		return closingDebitsDetailDao.get(debitId.value).flatMapCompletable {
			Completable.fromAction {
				val oldDebit = it.mapToDomain()
				// Stored again with the new comment and marked as edited
				closingDebitsDetailDao.insertOrUpdate(
					RoomDebtDocumentClosingDebitDetails(
						oldDebit.identity.value,
						oldDebit.contract.identity.value,
						oldDebit.client.identity.value,
						comment,
						true,
					),
				)
			}
		}
	}

	/**
	 * Debounce waits for 10 seconds without changes to the edited rows, so a burst of edits
	 * becomes a single batch. distinctUntilChanged drops a repeated identical list and the filter
	 * skips the empty list. concatMap handles one batch at a time, and within a batch each edited
	 * row is sent to the server separately.
	 */
	override fun syncCommentDebits(): Flowable<Unit> {
		return closingDebitsDetailDao.getEdited()
			.debounce(10, TimeUnit.SECONDS, Schedulers.computation())
			.distinctUntilChanged()
			.filter { it.isNotEmpty() }
			.concatMap { editedEntities ->
				Observable.fromIterable(editedEntities).flatMapSingle { debitDetail ->
					debtApi.updateClosingDocumentsDebitDetailsComment(
						debitDetail.debitDetailId,
						debitDetail.comment,
					)
				}.toList().flatMapCompletable { updatedDebitDetails ->
					organizationUserRepository.getAll().flatMapCompletable { organizationUsers ->
						Completable.fromAction {
							// Writing the server responses back through insertOrUpdate clears the
							// edited flag when the server comment matches. A row that was edited
							// again during the upload keeps its newer comment and stays edited.
							updatedDebitDetails.forEach { debitDetail ->
								insertOrUpdate(debitDetail, organizationUsers)
							}
						}
					}
				}.toFlowable<Unit>()
			}
	}

	override fun sendFiles(
		files: ArrayList<URI>,
		debitIds: List<ClosingDocumentDebitId>,
		organizationId: OrganizationId,
	): Completable {
		// flatMapSingle uploads the files concurrently, so toList may collect results in a
		// different order from the input. The later step matches files by server id, so the order
		// does not matter.
		return Observable.fromIterable(files).flatMapSingle { file ->
			val resolver = contentResolvers.getResolver(file)
			require("contentResolver", resolver)
			// The !! throws when no resolver handles the URI's scheme, and that error fails the
			// whole Completable.
			val model = DomainFile.create(file, resolver!!)

			// The file is registered locally before upload. The upload state stream is then
			// reduced to its first terminal state.
			fileRepository.add(model)
				.flatMap { fileModel ->
					fileRepository.upload(fileModel.identity)
						.filter {
							// Only Complete and Canceled are terminal. Progress or other
							// intermediate states are skipped.
							when (it) {
								is FileRepository.UploadState.Complete,
								is FileRepository.UploadState.Canceled,
								-> true
								else -> false
							}
						}
						.map {
							// A cancelled upload becomes an empty Optional, so it is dropped
							// instead of failing the batch. firstOrError still fails if the upload
							// stream ends without reaching a terminal state.
							when (it) {
								is FileRepository.UploadState.Complete -> it.file.toOptional()
								else -> Optional<DomainFile>()
							}
						}.firstOrError()
				}
		}.toList().flatMapCompletable { uploadedFiles ->
			val newFiles = mutableListOf<DomainFile>()
			uploadedFiles.forEach {
				if (it.isPresent) {
					newFiles.add(it.get())
				}
			}
			// When every upload was cancelled, the server is not called at all.
			if (newFiles.isEmpty()) {
				Completable.complete()
			} else {
				// The request carries the debit ids and the server ids of the uploaded files. The
				// !! assumes that a completed upload always has a serverId.
				debtApi.uploadClosingDocumentsFiles(
					organizationId.value,
					ClosingFilesRequest(debitIds.map { it.value }, newFiles.map { file -> file.identity.serverId!! }),
					1,
				).flatMapCompletable { act ->
					Completable.fromAction {
						// A null attachment list is treated as empty. In that case the !! lookup
						// below throws for the first file.
						val serverFiles = act.attachments ?: emptyList()
						val updateFiles = arrayListOf<File>()
						// Each uploaded file is matched to the attachment whose uploadId equals
						// its serverId. It is then stored under the attachment's id, with a URI
						// built from that id.
						newFiles.forEach { file ->
							updateFiles.add(
								serverFiles.firstOrNull { serverFile ->
									serverFile.uploadId == file.identity.serverId
								}!!.let { serverFile ->
									file.mapToRoom().copy(
										id = serverFile.id,
										uri = CabinetContracts.createFileUri(server, serverFile.id).toString(),
									)
								},
							)
						}
						fileDao.insertOrUpdate(updateFiles)
					}
				}
			}
		}
	}

	/**
	 * The debit ids are sent as one comma-separated string, so ids "a" and "b" become "a,b". Each
	 * returned debit is then cached through insertOrUpdate.
	 */
	override fun updateDebitSuspension(
		date: Date,
		reason: String,
		debitIds: List<ClosingDocumentDebitId>,
	): Completable {
		return Single.zip(
			debtApi.postClosingDocumentsDebitSuspension(
				ClosingSuspensionRequest(debitIds.joinToString(",") { it.value }, date, reason),
			),
			organizationUserRepository.getAll(),
			{ remoteEntities, organizationUsers ->
				remoteEntities.forEach { remoteEntity ->
					insertOrUpdate(remoteEntity, organizationUsers)
				}
			},
		).subscribeOn(Schedulers.io()).ignoreElement()
	}

	/**
	 * Only the detail and history tables are emptied. Client, contract and debit rows written by
	 * insertOrUpdate remain.
	 */
	override fun clear() {
		closingDebitsDetailDao.clear()
		closingDebitsHistoryDao.clear()
	}

	/**
	 * Runs synchronously on the caller's thread and makes blocking DAO calls. It writes parent
	 * rows first: client, then contract, then debit, then history and detail.
	 */
	private fun insertOrUpdate(
		remoteEntity: DebtDocumentClosingDebitDetails,
		organizationUsers: List<OrganizationUser>,
	) {
		with(remoteEntity) {
			// Checking if there's no saved ClosingDocClient with this client's id
			val savedClient = closingDocClientsDao.getByClientId(client.id)
			// An existing client row is left unchanged; a new client row is written only when none
			// is stored.
			if (savedClient == null) {
				// If there's no client - adding new ones
				closingDocClientsDao.insertOrUpdate(
					listOf(client.mapToDomain(0).mapToRoom("")),
				)
			}

			// Checking if there's a saved closing doc contract
			val savedClosingDocContract = closingDocContractDao.getByContractId(contract.id)
			// Each counter prefers the server value, then the stored one, then 0. For example, a
			// null server overdue with a stored 3 gives 3, and null in both gives 0.
			val overdue = contract.overdue ?: savedClosingDocContract?.overdue ?: 0
			val debits = contract.debits ?: savedClosingDocContract?.debits ?: 0
			val done = contract.done ?: savedClosingDocContract?.done ?: 0
			val postponed = contract.postponed ?: savedClosingDocContract?.postponed ?: 0
			// Position is never taken from the response: it is kept from the stored row, and a new
			// contract gets 0.
			val position = savedClosingDocContract?.position ?: 0
			// The contract is linked to its parent through closingDocId, which is set to the
			// client id.
			closingDocContractDao.insertOrUpdate(
				listOf(
					DebtDocumentClosingContract(
						id = contract.id,
						presentation = contract.presentation,
						overdue = overdue,
						debits = debits,
						done = done,
						postponed = postponed,
						position = position,
						closingDocId = client.id,
					),
				),
			)

			closingDebitsDocDao.insertOrUpdate(
				listOf(
					DebtDocumentClosingDebit(
						id = id,
						sum = sum,
						remaining = remaining,
						date = date,
						overdue = remoteEntity.overdue,
						status = status.mapToDomain().mapToRoom(),
						suspensionDate = suspensionDate,
						submissionDate = submissionDate,
						contractId = contract.id,
					),
				),
			)

			// The debit's history is deleted before the insert, so it is replaced by the server
			// list rather than merged. Entries that the server no longer returns therefore
			// disappear.
			closingDebitsHistoryDao.clearByDebit(id)
			// Inserting debit history
			closingDebitsHistoryDao.insertOrUpdate(
				ArrayList(history.map { history ->
					val author =
						organizationUsers.findLast { it.identity == history.author.id }

					// The author is the last organization user whose identity matches the history
					// author id. It is null when no user matches.
					val domainHistory = history.mapToDomain(user = author)
					DebtDocumentClosingDebitHistory(
						0L,
						// Domain history status to its stored counterpart
						when (domainHistory.status) {
							// This when is used as a value, so it must cover every domain status.
							// Adding a status on either side needs a matching branch here.
							DomainDebitHistoryStatus.FILES_SENT -> DebtDocumentClosingDebitHistoryStatus.FILES_SENT
							DomainDebitHistoryStatus.FILES_DENIED -> DebtDocumentClosingDebitHistoryStatus.FILES_DENIED
							DomainDebitHistoryStatus.FILES_APPROVED -> DebtDocumentClosingDebitHistoryStatus.FILES_APPROVED
							DomainDebitHistoryStatus.FILES_PROCESSING -> DebtDocumentClosingDebitHistoryStatus.FILES_PROCESSING
							DomainDebitHistoryStatus.FILES_DONE -> DebtDocumentClosingDebitHistoryStatus.FILES_DONE
							DomainDebitHistoryStatus.SUSPENSION_STARTED -> DebtDocumentClosingDebitHistoryStatus.SUSPENSION_STARTED
							DomainDebitHistoryStatus.SUSPENSION_ENDED -> DebtDocumentClosingDebitHistoryStatus.SUSPENSION_ENDED
							DomainDebitHistoryStatus.ASSIGNMENT_REQUESTED -> DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_REQUESTED
							DomainDebitHistoryStatus.ASSIGNMENT_APPROVED -> DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_APPROVED
							DomainDebitHistoryStatus.ASSIGNMENT_DENIED -> DebtDocumentClosingDebitHistoryStatus.ASSIGNMENT_DENIED
						},
						DebtDocumentClosingDebitHistoryAuthor(
							domainHistory.author.id,
							domainHistory.author.name,
							domainHistory.author.avatarUrl,
						),
						domainHistory.date,
						domainHistory.files?.let { files ->
							DebtDocumentClosingDebitHistoryFiles(files.amount, files.done)
						},
						domainHistory.suspensionDate,
						id,
					)
				}),
			)

			// A local edit that differs from the server comment is kept and stays edited, so
			// syncCommentDebits still uploads it. Otherwise the row matches the server and is
			// stored with edited = false.
			val pendingEdit = closingDebitsDetailDao.getEdited().blockingFirst()
				.firstOrNull { it.debitDetailId == id && it.comment != comment }
			// blockingFirst waits for the first list of edited rows. For example, a local edit
			// "paid" against a server comment "" stores "paid" with edited true. If the server
			// already returns "paid", there is no pending edit and the row is stored with edited
			// false.
			closingDebitsDetailDao.insertOrUpdate(
				RoomDebtDocumentClosingDebitDetails(
					id,
					contract.mapToDomain(0).identity.value,
					client.mapToDomain(0).identity.value,
					pendingEdit?.comment ?: comment,
					pendingEdit != null,
				),
			)
		}
	}
}

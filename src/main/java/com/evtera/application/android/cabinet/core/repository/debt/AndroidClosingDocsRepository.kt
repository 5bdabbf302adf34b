/*
 * Keeps a local Room copy of the closing-documents debt list for an organization and serves it as
 * reactive streams. sync downloads the list from DebtApi, turns it into client and contract rows,
 * and replaces the stored tables in one transaction. The getChanges and
 * changesClients/changesContracts streams read those tables through the DAOs, so they see the data
 * from the last sync. getClosingDocsListFile builds a File pointing at the server's spreadsheet
 * for the selected organization.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract as DebtDocumentClosingContractEntity
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URI
import java.util.concurrent.TimeUnit

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Serves as the closing-docs repository, syncs by organization id, and can be cleared. All three
 * roles share the same two DAOs.
 */
class AndroidClosingDocsRepository(
    val debtApi: DebtApi,
    val closingDocClientsDao: ClosingDocClientsDao,
    val closingDocContractDao: ClosingDocContractDao,
    val organizationRepository: OrganizationRepository,
    val cabinetDatabase: CabinetDatabase,
) : ClosingDocsRepository, Syncable<OrganizationId>, Clearable {

    /**
     * throttleLast emits only the newest list in each 100 ms window. For example, three DAO
     * emissions at 10, 40 and 90 ms reach subscribers as one list, the one from 90 ms.
     */
    override fun getChanges(id: OrganizationId): Flowable<ImmutableList<DebtDocumentClosingClient>> =
        closingDocClientsDao.changes(id.value)
            .map { list -> list.map { it.mapToDomain() }.toImmutableList() }
            .throttleLast(100, TimeUnit.MILLISECONDS)

    // Always fails: there are no client ids to look up here.
    override fun getChangesDebtClosing(): Flowable<ImmutableList<DebtDocumentClosingClient>> {
        throw NullPointerException()
    }

    /**
     * The stream re-emits whenever the DAO query emits, so rows written by sync show up here after
     * the transaction.
     */
    override fun changesClients(clientIds: List<ClosingDocumentClientId>): Flowable<ImmutableList<DebtDocumentClosingClient>> =
        closingDocClientsDao.getByClientIds(ArrayList(clientIds.map { it.value }))
            .map { list -> list.map { it.mapToDomain() }.toImmutableList() }

    override fun changesContracts(contractIds: List<ClosingDocumentContractId>): Flowable<ImmutableList<DebtDocumentClosingContract>> =
        closingDocContractDao.getByContractIds(ArrayList(contractIds.map { it.value }))
            .map { list -> list.map { it.mapToDomain() }.toImmutableList() }

    /**
     * Completes after one value: firstOrError takes the first selected-organization emission, and
     * switchMapSingle maps it to a File.
     */
    override fun getClosingDocsListFile(): Single<File> =
        organizationRepository.changesSelectedOrganization().subscribeOn(Schedulers.io()).switchMapSingle {
            // Only the URL of the built request is read here; this method never runs the request
            // itself.
            val url = debtApi.getClosingDocumentsListFile(it.get().identity.value)
                .request()
                .url
                .toString()
            return@switchMapSingle Single.just(
                File().apply {
                    // The descriptor exists only locally. It has a zero id and zero size, and only
                    // the remote uri, name and extension are filled in.
                    identity = FileId(null, 0L)
                    uri = URI.create(url)
                    localUri = null
                    name = "Отсутствующие закрывающие документы по ${it.get().name}.xlsx"
                    topicId = null
                    threadId = null
                    size = 0
                    extension = "xlsx"
                    mimeType = null
                    preview = null
                    date = null
                    owner = null
                    uploadId = null
                }
            )
        }.firstOrError()

    /**
     * Empties the client and contract tables through their DAOs. sync also calls this inside its
     * transaction before it inserts.
     */
    override fun clear() {
        closingDocClientsDao.clear()
        closingDocContractDao.clear()
    }

    /**
     * Emits no value and finishes once the transaction has run on the io scheduler. Errors from
     * the API call or the database reach the Completable.
     */
    override fun sync(argument: OrganizationId): Completable =
        debtApi.getClosingDocumentsList(argument.value)
            .subscribeOn(Schedulers.io())
            .map { list ->
                val responseList = list.mapIndexed { position, item -> item.mapToDomain(position) }
                // mapIndexed passes each item's place in the response as its position. The first
                // client gets 0, the next 1, and so on, which keeps the server order.
                val clientEntity = responseList.map { it.mapToRoom(argument.value) }
                // Flattens the contracts of every client into one list. Each row stores its parent
                // client's id as the last constructor argument.
                val contractEntity = responseList.flatMap { client ->
                    client.contracts.map { contract ->
                        DebtDocumentClosingContractEntity(
                            contract.identity.value,
                            contract.presentation,
                            contract.overdue,
                            contract.debits,
                            contract.done,
                            contract.postponed,
                            contract.position,
                            client.identity.value
                        )
                    }
                }
                // The wipe and both inserts run as one Room transaction, so a failure rolls back
                // all three.
                cabinetDatabase.runInTransaction(Runnable {
                    clear()
                    closingDocContractDao.insertOrUpdate(contractEntity)
                    closingDocClientsDao.insertOrUpdate(clientEntity)
                })
            }
            .ignoreElement()
}

/*
 * Keeps a local store of closing-debit batch items in step with the debt API and exposes it as a
 * stream. `changes` reads stored rows filtered by debit, contract and client ids and maps each row
 * to a domain item. `sync` fetches a batch for the same kinds of ids and, item by item, writes the
 * client, contract, debit and batch-item rows through four DAOs. Clients and contracts are only
 * added when absent, while debits and batch items are upserted each time. `clear` empties the
 * batch-item table alone.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitBatchItemDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDocDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitBatchItem as DebtDocumentClosingDebitBatchItemEntity
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the domain repository over one API and four DAOs, and is `Clearable` so its
 * batch-item table can be wiped.
 */
class AndroidClosingDebitBatchRepository(
    val debtApi: DebtApi,
    val closingDebitBatchItemDao: ClosingDebitBatchItemDao,
    val closingDebitsDocDao: ClosingDebitsDocDao,
    val closingDocClientsDao: ClosingDocClientsDao,
    val closingDocContractDao: ClosingDocContractDao,
) : ClosingDebitBatchRepository, Clearable {

    override fun changes(
        debitIds: List<ClosingDocumentDebitId>,
        contractIds: List<ClosingDocumentContractId>,
        clientIds: List<ClosingDocumentClientId>
    ): Flowable<ImmutableList<DebtDocumentClosingDebitBatchItem>> {
        // The DAO takes raw id strings, so each wrapper is unwrapped with `value`. Every emitted
        // row list is mapped to domain items. Each item's client is given a one-element contract
        // list built from that row's contract, so a client with two contracts appears in two
        // items, each holding only one of them.
        return closingDebitBatchItemDao.changes(
            debitIds = debitIds.map { it.value },
            contractIds = contractIds.map { it.value },
            clientIds = clientIds.map { it.value }
        ).map { batchItems ->
            batchItems.map { item ->
                DebtDocumentClosingDebitBatchItem(
                    debit = item.debit.mapToDomain(),
                    contract = item.contract.mapToDomain(),
                    client = item.client.mapToDomain(
                        contracts = persistentListOf(item.contract.mapToDomain())
                    )
                )
            }.toImmutableList()
        }
    }

    /**
     * Completes once every item of the fetched batch has been written.
     * `subscribeOn(Schedulers.io())` at the end makes the network call and the blocking DAO reads
     * and writes run off the caller's thread.
     */
    override fun sync(
        debitIds: List<ClosingDocumentDebitId>,
        contractIds: List<ClosingDocumentContractId>,
        clientIds: List<ClosingDocumentClientId>
    ): Completable {
        // Each id list is sent as one comma-separated value, e.g. ids `a` and `b` become `"a,b"`.
        return debtApi.getClosingDocumentsBatch(
            clientIds = clientIds.joinToString(separator = ",") { it.value },
            contractIds = contractIds.joinToString(separator = ",") { it.value },
            debitIds = debitIds.joinToString(separator = ",") { it.value }
        ).flatMapCompletable { batch ->
            Completable.fromCallable {
                // Items are handled one after another, and the loop index becomes the client's
                // position. An exception from any DAO call fails the Completable, and the items
                // already written before it remain stored.
                batch.forEachIndexed { index, item ->
                    val client = closingDocClientsDao.getByClientId(item.client.id)

                    // An already stored client is left unchanged, so later server changes to a
                    // known client are not written by this path.
                    if (client == null) {
                        closingDocClientsDao.insertOrUpdate(
                            closingDocuments = listOf(item.client.mapToDomain(index).mapToRoom(""))
                        )
                    }

                    val contract = closingDocContractDao.getByContractId(contractId = item.contract.id)
                    if (contract == null) {
                        // A new contract is mapped with position 0. It is stored from the domain
                        // fields plus the server contract id as the last argument.
                        val domainContract = item.contract.mapToDomain(0)
                        closingDocContractDao.insertOrUpdate(
                            items = listOf(
                                DebtDocumentClosingContract(
                                    domainContract.identity.value,
                                    domainContract.presentation,
                                    domainContract.overdue,
                                    domainContract.debits,
                                    domainContract.done,
                                    domainContract.postponed,
                                    domainContract.position,
                                    item.contract.id
                                )
                            )
                        )
                    }

                    // Keeps the locally stored dates, overdue flag and status of an already known debit
                    val debitDoc = closingDebitsDocDao.getByDebitId(debitId = item.id)
                    // Upserts the debit on every sync. `sum` and `contractId` come from the
                    // server. A debit not seen before gets the current time for all three dates,
                    // is not overdue, and has status `AWAIT`.
                    closingDebitsDocDao.insertOrUpdate(
                        value = listOf(
                            DebtDocumentClosingDebit(
                                id = item.id,
                                sum = item.sum,
                                remaining = item.paid,
                                date = debitDoc?.date ?: Date(),
                                overdue = debitDoc?.overdue ?: false,
                                status = debitDoc?.status ?: DebtDocumentClosingDebitStatus.AWAIT,
                                suspensionDate = debitDoc?.suspensionDate ?: Date(),
                                submissionDate = debitDoc?.submissionDate ?: Date(),
                                contractId = item.contract.id
                            )
                        )
                    )

                    // Upserts the row that links debit, contract and client ids with the server's
                    // sum and paid amounts. These ids are the ones `changes` filters on.
                    closingDebitBatchItemDao.insertOrUpdate(
                        response = listOf(
                            DebtDocumentClosingDebitBatchItemEntity(
                                debitId = item.id,
                                sum = item.sum,
                                paid = item.paid,
                                contractId = item.contract.id,
                                clientId = item.client.id
                            )
                        )
                    )
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Only the batch-item table is cleared. Stored clients, contracts and debits are kept, and
     * `sync` will reuse them instead of re-inserting them.
     */
    override fun clear() {
        closingDebitBatchItemDao.clear()
    }

}

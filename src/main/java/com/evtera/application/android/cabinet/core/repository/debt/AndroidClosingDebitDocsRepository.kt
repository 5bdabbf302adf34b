/*
 * Room-backed repository for closing-document debits. Reads turn Room DAO streams into immutable
 * lists of domain models. sync fetches a contract's debits from DebtApi on the io scheduler,
 * builds a domain debit from each one, converts it to a Room row tagged with that contract, then
 * swaps the contract's stored rows for the new ones. changesWithContracts pairs each debit with
 * its contract and client by running DAO lookups inside the stream's map.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import androidx.compose.runtime.internal.StabilityInferred
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDocDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit as DebtDocumentClosingDebitRoom
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@StabilityInferred(parameters = 0)
class AndroidClosingDebitDocsRepository(
    private val debtApi: DebtApi,
    private val closingDebitsDocDao: ClosingDebitsDocDao,
    private val closingDocContractDao: ClosingDocContractDao,
    private val closingDocClientsDao: ClosingDocClientsDao,
) : ClosingDebitDocsRepository, Syncable<ClosingDocumentContractId>, Clearable {

    override fun changesByContracts(
        contractIds: List<ClosingDocumentContractId>
    ): Flowable<ImmutableList<DebtDocumentClosingDebit>> {
        // Contract ids are unwrapped to their raw values and copied into an ArrayList before the
        // query. Each list the DAO emits is mapped row by row into domain debits.
        return closingDebitsDocDao
            .changesByContract(ArrayList(contractIds.map(ClosingDocumentContractId::value)))
            .map { list -> list.map(DebtDocumentClosingDebitRoom::mapToDomain).toImmutableList() }
    }

    override fun changesWithContracts(
        debitIds: List<ClosingDocumentDebitId>
    ): Flowable<ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>> {
        return closingDebitsDocDao.changesByDebit(ArrayList(debitIds.map(ClosingDocumentDebitId::value)))
            .map {
                // The contract and client lookups run synchronously for each row, on the thread
                // where the DAO stream emits. If either lookup returns null, the !! throws and the
                // Flowable ends with an error.
                it.map { room ->
                    val closingDocumentContractRoom = closingDocContractDao
                        .getByContractId(contractId = room.contractId)

                    // The client is found through the contract's closingDocId, not through any
                    // field on the debit row.
                    val closingDocumentClient = closingDocClientsDao
                        .getByClientId(clientId = closingDocumentContractRoom!!.closingDocId)!!

                    // The client's contract list holds only this one contract, so any other
                    // contracts that client has are left out of the result.
                    Triple(
                        room.mapToDomain(),
                        closingDocumentContractRoom.mapToDomain(),
                        closingDocumentClient.mapToDomain(
                            persistentListOf(closingDocumentContractRoom.mapToDomain())
                        ),
                    )
                }.toImmutableList()
            }
    }

    override fun clear() {
        // Only the debit table is emptied; stored contracts and clients stay as they are.
        closingDebitsDocDao.clear()
    }

    // Replaces the stored debits of the contract with the ones fetched from the API.
    override fun sync(argument: ClosingDocumentContractId): Completable {
        // The Completable completes after the fetch and both DAO writes succeed. If the API call
        // fails, the error reaches the subscriber and no stored rows are touched.
        return debtApi.getClosingDocumentsDebits(argument.value)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { apiDebits ->
                val debits = apiDebits.map { apiDebit ->
                    val identity = ClosingDocumentDebitId(apiDebit.id)

                    val status = apiDebit.status.mapToDomain()

                    val date = apiDebit.date

                    // Each API debit passes through the domain model, so its status is converted
                    // by mapToDomain and then by mapToRoom.
                    val domainDebit = DebtDocumentClosingDebit(
                        identity,
                        apiDebit.sum,
                        apiDebit.remaining,
                        date,
                        apiDebit.overdue,
                        status,
                        apiDebit.suspensionDate,
                        apiDebit.submissionDate,
                    )

                    // The row's contractId is taken from the sync argument, not from the API
                    // object.
                    DebtDocumentClosingDebitRoom(
                        id = domainDebit.identity.value,
                        sum = domainDebit.sum,
                        remaining = domainDebit.remaining,
                        date = domainDebit.date,
                        overdue = domainDebit.overdue,
                        status = domainDebit.status.mapToRoom(),
                        suspensionDate = domainDebit.suspensionDate,
                        submissionDate = domainDebit.submissionDate,
                        contractId = argument.value,
                    )
                }

                // Deleting first drops debits the API no longer returns. If the API returns an
                // empty list, the contract is left with no stored debits.
                closingDebitsDocDao.clearByContract(argument.value)
                closingDebitsDocDao.insertOrUpdate(value = debits)
            }.ignoreElement()
    }
}

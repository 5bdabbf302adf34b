/*
 * Converts debt-closing clients and their contracts between network responses, Room entities and
 * domain objects. On the network path, each client maps its contracts in response order and gives
 * each one its list index as its position. On the Room path, a ClosingDocWithContract maps its
 * stored contracts first and then builds the client around them, keeping the stored positions.
 * Writing to Room produces only the client row, tagged with the organization id supplied by the
 * caller.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDocWithContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingClient as RemoteDebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingContract as RemoteDebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient as DebtDocumentClosingClientDto
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract as DebtDocumentClosingContractDto

/**
 * The caller supplies the client's position, and each contract's position is its index in the
 * response, so the third contract gets 2. A null contract list becomes an empty persistent list
 * rather than null.
 */
internal fun RemoteDebtDocumentClosingClient.mapToDomain(position: Int): DebtDocumentClosingClient {
    val id = ClosingDocumentClientId(this.id)
    val contracts = this.contracts?.mapIndexed { index, remoteContract ->
        remoteContract.mapToDomain(index)
    }?.toImmutableList() ?: persistentListOf()

    return DebtDocumentClosingClient().also { client ->
        client.identity = id
        client.name = this.name
        client.contracts = contracts
        client.position = position
    }
}

/**
 * Counters are copied unchanged with no defaults, because the stored row already holds the values
 * written earlier.
 */
internal fun DebtDocumentClosingContractDto.mapToDomain(): DebtDocumentClosingContract {
    val id = ClosingDocumentContractId(this.id)
    return DebtDocumentClosingContract().also {
        it.identity = id
        it.presentation = this.presentation
        it.overdue = this.overdue
        it.debits = this.debits
        it.done = this.done
        it.postponed = this.postponed
        it.position = this.position
    }
}

/**
 * The organization id comes in as a parameter because the domain client does not hold one. The
 * returned entity contains no contracts, so they must be handled apart from this row.
 */
internal fun DebtDocumentClosingClient.mapToRoom(organizationId: String): DebtDocumentClosingClientDto {
    return DebtDocumentClosingClientDto(
        this.identity.value,
        this.name,
        organizationId,
        this.position,
    )
}

/**
 * Any missing counter becomes 0, so a domain contract built from a response never holds null
 * counts. The presentation value is passed through as it is.
 */
internal fun RemoteDebtDocumentClosingContract.mapToDomain(position: Int): DebtDocumentClosingContract {
    val id = ClosingDocumentContractId(this.id)
    return DebtDocumentClosingContract().also {
        it.identity = id
        it.overdue = this.overdue ?: 0
        it.debits = this.debits ?: 0
        it.done = this.done ?: 0
        it.postponed = this.postponed ?: 0
        it.presentation = this.presentation
        it.position = position
    }
}


internal fun ClosingDocWithContract.mapToDomain(): DebtDocumentClosingClient {
    // Contracts keep the order of the relation's list, and their positions come from their own
    // stored column.
    return closingDoc.mapToDomain(this.contracts.map { it.mapToDomain() })
}


internal fun DebtDocumentClosingClientDto.mapToDomain(contracts: List<DebtDocumentClosingContract>): DebtDocumentClosingClient {
    val id = ClosingDocumentClientId(this.id)
    // This local value shadows the parameter, so the lines below use the immutable list.
    val contracts = contracts.toImmutableList()
    return DebtDocumentClosingClient().also {
        it.identity = id
        it.name = this.name
        it.contracts = contracts
        it.position = this.position
    }
}

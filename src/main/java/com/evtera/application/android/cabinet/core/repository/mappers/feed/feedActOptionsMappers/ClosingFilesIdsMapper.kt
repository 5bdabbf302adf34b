/*
 * Converts the three lists of closing-document ids between their API, domain and Room forms. Raw
 * API values are wrapped in typed id objects. Room stores each list flattened to one comma-joined
 * string, and reading from Room splits that string back into typed ids.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.ClosingFilesIds
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.ClosingFilesIds as ClosingFilesIdApiResponse
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.ClosingFilesIds as ClosingFilesIdsRoom

/**
 * Wraps each raw value in its typed id and copies the result into a new ArrayList for each field.
 */
fun ClosingFilesIdApiResponse.mapToDomain() =  ClosingFilesIds(
    debits = ArrayList(debits.map { ClosingDocumentDebitId(it) }),
    clients = ArrayList(clients.map { ClosingDocumentClientId(it) }),
    contracts = ArrayList(contracts.map { ClosingDocumentContractId(it) })
)

/**
 * Joins each list's values with commas. For example, debits 7 and 9 become "7,9", and an empty
 * list becomes an empty string.
 */
fun ClosingFilesIds.mapToRoom() = ClosingFilesIdsRoom(
    debits = debits.map { it.value }.joinToString(","),
    clients = clients.map { it.value }.joinToString(","),
    contracts = contracts.map { it.value }.joinToString(",")
)

/**
 * The filter tests the whole field, not each piece. Splitting an empty field yields one empty
 * element, and the filter drops it so an empty list comes back empty. A non-empty field such as
 * "7,9" keeps every piece and gives debits 7 and 9.
 */
fun ClosingFilesIdsRoom.mapToDomain() = ClosingFilesIds(
    debits = ArrayList(debits.split(",").filter { debits.isNotEmpty() }.map { ClosingDocumentDebitId(it) }),
    clients = ArrayList(clients.split(",").filter { clients.isNotEmpty() }.map { ClosingDocumentClientId(it) }),
    contracts = ArrayList(contracts.split(",").filter { contracts.isNotEmpty() }.map { ClosingDocumentContractId(it) })
)

/*
 * Mutable entity for a client that holds a name, its contracts and a position, with contracts
 * starting as an empty persistent list.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class DebtDocumentClosingClient : BaseEntity<ClosingDocumentClientId, DebtDocumentClosingClient>() {
    /**
     * Must be set before it is read, or lateinit throws.
     */
    lateinit var name: String
    var contracts: ImmutableList<DebtDocumentClosingContract> = persistentListOf()
    var position: Int = 0
}

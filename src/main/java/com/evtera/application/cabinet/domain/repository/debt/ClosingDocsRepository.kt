package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableElementAtSingle
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap

import kotlinx.collections.immutable.ImmutableList

/**
 * getChanges is the only stream here with a typed element, an ImmutableList of
 * DebtDocumentClosingClient per organization. The other streams are wildcard-typed, so their
 * element type is not checked at compile time. getClosingDocsListFile takes no organization
 * argument and returns a Single taken from a Flowable element.
 */
interface ClosingDocsRepository {

    /**
     * Get changes documents
     *
     * @param organizationId
     * @return Flowable which emits clients with contracts
     */
    fun getChanges(
        organizationId: OrganizationId
    ): Flowable<ImmutableList<DebtDocumentClosingClient>>

    /**
     * Get closing documents list file
     *
     * @return Single which emits the closing documents list file
     */
    fun getClosingDocsListFile(): FlowableElementAtSingle<*>

    /**
     * Get changes document by contracts
     *
     * @param contracts
     * @return Flowable which emits contracts
     */
    fun changesContracts(
        contracts: List<*>
    ): FlowableMap<*, *>

    /**
     * Get changes document by clients
     *
     * @param clients
     * @return Flowable which emits document of clients
     */
    fun changesClients(
        clients: List<*>
    ): FlowableMap<*, *>

    /**
     * Get changes document
     *
     * @return Flowable which emits document of clients
     */
    fun getChangesDebtClosing(): FlowableMap<*, *>
}

package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.file.File
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable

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
    fun getChanges(id: OrganizationId): Flowable<ImmutableList<DebtDocumentClosingClient>>

    /**
     * Get closing documents list file
     *
     * @return Single which emits the closing documents list file
     */
    fun getClosingDocsListFile(): Single<File>

    /**
     * Get changes document by contracts
     *
     * @param contracts
     * @return Flowable which emits contracts
     */
    fun changesContracts(contractIds: List<ClosingDocumentContractId>): Flowable<ImmutableList<DebtDocumentClosingContract>>

    /**
     * Get changes document by clients
     *
     * @param clients
     * @return Flowable which emits document of clients
     */
    fun changesClients(clientIds: List<ClosingDocumentClientId>): Flowable<ImmutableList<DebtDocumentClosingClient>>

    /**
     * Get changes document
     *
     * @return Flowable which emits document of clients
     */
    fun getChangesDebtClosing(): Flowable<ImmutableList<DebtDocumentClosingClient>>
}

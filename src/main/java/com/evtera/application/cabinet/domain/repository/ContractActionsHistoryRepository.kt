/*
 * Contract for an organization's contract history and offer: one-shot reads of the action list,
 * the offer form text and the offer invoice file, a Flowable for the offer that can emit more than
 * once, a Completable update, and upload of a payment file given by URI.
 */
package com.evtera.application.cabinet.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationOffer
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import io.reactivex.rxjava3.core.Single
import java.net.URI
import kotlinx.collections.immutable.ImmutableList

interface ContractActionsHistoryRepository {
    fun get(organizationId: OrganizationId): Single<ImmutableList<ContractHistoryAction>>
    fun getOfferForm(organizationId: OrganizationId): Single<String>
    fun getFileOrganizationOfferInvoice(organizationId: OrganizationId): Single<File>
    fun getOrganizationOffer(organizationId: OrganizationId): Flowable<OrganizationOffer>
    /**
     * Takes the whole offer, with no separate organization id.
     */
    fun updateOrganizationOffer(organizationOffer: OrganizationOffer): Completable
    fun uploadPayment(
        organizationId: OrganizationId,
        uri: URI
    ): Single<File>
}

/*
 * Connects contract-history domain operations to the organization web API and to a local table of
 * offer progress. History, invoice, offer form and payment upload are remote calls, and their Rx
 * results are mapped into domain models. Offer progress stays local: updateOrganizationOffer
 * writes a row, and getOrganizationOffer streams it back, filling in defaults when no row exists.
 * clear empties only that local table. Payment upload goes through FileRepository, which supplies
 * the multipart part and the local file that the server response is mapped back onto.
 */
package com.evtera.application.android.cabinet.core.repository

import androidx.compose.runtime.internal.StabilityInferred
import android.webkit.MimeTypeMap
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.response.HistoryAction
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationOfferDao
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationOffer
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.net.URI

/**
 * server is used only in uploadPayment, where it is handed to mapToDomain for the uploaded file.
 */
@StabilityInferred(parameters = 0)
class AndroidContractActionsHistoryRepository(
    val organizationApi: OrganizationApi,
    private val organizationOfferDao: OrganizationOfferDao,
    private val server: CabinetContracts.Server,
    private val fileRepository: FileRepository,
) : ContractActionsHistoryRepository, Clearable {

    /**
     * Only the offer table is emptied. Any list that getOrganizationOffer maps after this has no
     * matching row, so it yields the default offer with every step false.
     */
    override fun clear() {
        organizationOfferDao.clear()
    }

    /**
     * Converts each history item into the domain type. Organization id, date, form and text are
     * copied as they are, and only the action is translated. An empty response gives an empty
     * immutable list.
     */
    override fun get(organizationId: OrganizationId): Single<ImmutableList<ContractHistoryAction>> {
        return organizationApi
            .getContractHistory(organizationId.value, 1)
            .map { contractsHistoryAction ->
                contractsHistoryAction
                    .map { action ->
                        ContractHistoryAction(
                            organizationId = OrganizationId(action.organizationId),
                            date = action.date,
                            form = action.form,
                            action = when (val historyAction = action.action) {
                                is HistoryAction.Unknown -> {
                                    // Unrecognised actions keep their raw value, so the domain
                                    // side still receives it.
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.Unknown(historyAction.value)
                                }

                                HistoryAction.None -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.None
                                }

                                // The API's "Pricelist" spelling maps to the domain "PriceList"
                                // cases here and at ChangedPricelist. Every other case maps to the
                                // domain case of the same name.
                                HistoryAction.AddedPricelist -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.AddedPriceList
                                }

                                HistoryAction.ChangedInteractionsRegulations -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedInteractionsRegulations
                                }

                                HistoryAction.ChangedInteractionsSchedule -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedInteractionsSchedule
                                }

                                HistoryAction.ChangedPricelist -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedPriceList
                                }

                                HistoryAction.ChangedRepresentative -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedRepresentative
                                }

                                HistoryAction.ChangedTariff -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedTariff
                                }

                                HistoryAction.ChangedTariffConditions -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ChangedTariffConditions
                                }

                                HistoryAction.ContractConcluded -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ContractConcluded
                                }

                                HistoryAction.ContractRenewal -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ContractRenewal
                                }

                                HistoryAction.ContractSuspended -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ContractSuspended
                                }

                                HistoryAction.ContractTermination -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ContractTermination
                                }

                                HistoryAction.ContractVersionChanged -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.ContractVersionChanged
                                }

                                HistoryAction.DepositReceived -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.DepositReceived
                                }

                                HistoryAction.OfferVersionChanged2021 -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.OfferVersionChanged2021
                                }

                                HistoryAction.OfferVersionChanged2023 -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.OfferVersionChanged2023
                                }

                                HistoryAction.OfferVersionChanged2024 -> {
                                    com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction.OfferVersionChanged2024
                                }
                            },
                            text = action.text
                        )
                    }
                    .toImmutableList()
            }
    }

    /**
     * Builds a domain File that describes the invoice download rather than holding its content.
     * The uri is the URL of the request that was made, and the name and extension come from the
     * response's Content-Type header.
     */
    override fun getFileOrganizationOfferInvoice(organizationId: OrganizationId): Single<File> {
        return organizationApi
            .getOrganizationOfferInvoice(organizationId.value)
            .map { response ->
                // Content-Type without its parameters (e.g. charset)
                val contentType = response.raw().headers["Content-Type"]?.split(";")?.firstOrNull()!!
                // Example: the header "application/pdf; charset=utf-8" splits to
                // "application/pdf", MimeTypeMap gives "pdf", and the name ends in ".pdf". If the
                // header is absent or the type has no known extension, the !! here or on the line
                // above throws, and the Single emits that error.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)!!
                val rawResponse = response.raw()
                // Fields the response does not supply are set to null or zero. size is 0 whatever
                // the body's length, and the identity is a FileId built from null and 0L.
                File().also {
                    it.identity = FileId(null, 0L)
                    it.uri = rawResponse.request.url.toUri()
                    it.localUri = null
                    it.name = "Счет на оплату гарантийного взноса.$extension"
                    it.topicId = null
                    it.threadId = null
                    it.size = 0
                    it.extension = extension
                    it.mimeType = contentType
                    it.preview = null
                    it.date = null
                    it.owner = null
                    it.uploadId = null
                }
            }
    }

    /**
     * Passes the fixed "offer" argument to the API and returns the body as text, or an empty
     * string when the response has no body.
     */
    override fun getOfferForm(organizationId: OrganizationId): Single<String> {
        return organizationApi
            .getOrganizationOfferForm(organizationId.value, "offer")
            .map { response ->
                response.body()?.string() ?: ""
            }
    }

    /**
     * On each emission of the DAO's change stream, searches the list for the row whose id equals
     * organizationId.value. With no match, it emits a default offer that has a null invoice date
     * and all three steps false. Example: rows with ids 5 and 7 and a request for 9 give the
     * default offer with id 9, so subscribers get a value on every emission.
     */
    override fun getOrganizationOffer(organizationId: OrganizationId): Flowable<OrganizationOffer> {
        return organizationOfferDao
            .changes()
            .map { list ->
                list.firstOrNull { it.id == organizationId.value }
                    ?.let { offer ->
                        OrganizationOffer(
                            id = OrganizationId(offer.id),
                            invoiceDate = offer.invoiceDate,
                            contractStep = offer.contractStep,
                            invoiceStep = offer.invoiceStep,
                            paymentStep = offer.paymentStep
                        )
                    }
                    ?: OrganizationOffer(
                        id = organizationId,
                        invoiceDate = null,
                        contractStep = false,
                        invoiceStep = false,
                        paymentStep = false
                    )
            }
    }

    /**
     * fromAction defers the insert-or-update until subscription, so nothing is written if the
     * Completable is never subscribed. The domain offer's fields are copied one-to-one into the
     * Room entity, whose id is the raw OrganizationId value.
     */
    override fun updateOrganizationOffer(organizationOffer: OrganizationOffer): Completable {
        return Completable.fromAction {
            organizationOfferDao.insertOrUpdate(
                organizationOffer
                    .let {
                        com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer(
                            id = organizationOffer.id.value,
                            invoiceDate = organizationOffer.invoiceDate,
                            contractStep = organizationOffer.contractStep,
                            invoiceStep = organizationOffer.invoiceStep,
                            paymentStep = organizationOffer.paymentStep,
                        )
                    }
            )
        }
    }

    /**
     * loadWithoutProgress(uri) passes the callback a multipart part and a local File. The part is
     * uploaded for this organization. The server's file is then mapped with server plus that local
     * file's localId and localUri, so the returned File carries both the remote and local
     * references.
     */
    override fun uploadPayment(
        organizationId: OrganizationId,
        uri: URI
    ): Single<File> {
        return fileRepository.loadWithoutProgress(uri) { part, file ->
            organizationApi
                .uploadOrganizationOfferPayment(organizationId.value, part)
                .map { newFile ->
                    newFile.mapToDomain(server, file.identity.localId, file.localUri)
                }
        }
    }
}

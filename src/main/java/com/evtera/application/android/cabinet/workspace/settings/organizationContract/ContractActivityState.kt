/*
 * Holds the contract screen's observable data, shared between the composables and the action
 * objects through the view model. Each var is backed by Compose snapshot state, so an assignment
 * from an action recomposes whatever reads it. The actions check organization and paymentFile
 * before emitting requests.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationOffer

import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Stable
class ContractActivityState {
    var organization by mutableStateOf<Organization?>(null)
    var organizationOffer by mutableStateOf<OrganizationOffer?>(null)
    /**
     * Offer HTML for OfferLayoutContent; while it is null, that screen shows an empty page.
     */
    var organizationOfferForm by mutableStateOf<String?>(null)
    var paymentFile by mutableStateOf<File?>(null)
    /**
     * Starts empty; replace it by assigning a new list, because only reassignment notifies
     * readers.
     */
    var contractHistory: ImmutableList<ContractHistoryAction> by mutableStateOf(persistentListOf())
    val loadingContract = LoadingStatableCompose()
    val loadingOffer = LoadingStatableCompose()
}

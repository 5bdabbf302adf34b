/*
 * Draws the contract status item for an organization. While its contract is still concluding an
 * offer, the concluding-steps block, which gets the view model, navigation controller and snackbar
 * host, is drawn first.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.evtera.application.cabinet.domain.model.core.organization.Organization

class ContractStatusItem(
    private val organization: Organization,
    private val viewModel: ContractActivityViewModel,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        if (organization.contract.isOfferConcluding)
            StepsConcludingContract(
                model =  viewModel,
                navController = navController,
                snackbarHostState = snackbarHostState
            )
        // This runs unconditionally, so the status layout appears in every case and sits below the
        // steps whenever they are shown.
        ContractStatusLayout(organization = organization)
    }
}

/*
 * Builds the contract section's navigation graph. The "contract" and "offer" composable
 * destinations share one view model, nav controller and snackbar host, so state set on one screen
 * is seen on the other. The "docList" route launches ContractDocumentsActivity instead of a
 * composable.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.composable
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsActivity

class ContractNavGraph(
    val model: ContractActivityViewModel,
    val controller: NavHostController,
    val snackbarHostState: SnackbarHostState
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("contract") {
            // ContractScreenRoute is built on each composition of this destination and invoked
            // with the destination's scope receiver and its NavBackStackEntry.
            ContractScreenRoute(model, controller, snackbarHostState)(this, it)
        }
        builder.composable("offer") {
            OfferLayout(model, controller, snackbarHostState)
        }
        // The contract's documents have their own screen
        builder.activity("docList") {
            activityClass = ContractDocumentsActivity::class
        }
    }
}

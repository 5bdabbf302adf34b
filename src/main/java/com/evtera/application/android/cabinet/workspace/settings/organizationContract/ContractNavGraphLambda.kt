package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class ContractNavGraphLambda(
    val model: ContractActivityViewModel,
    val controller: NavHostController,
    val state: SnackbarHostState
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Route names "contract" and "offer" must match what is passed to controller navigation;
        // both screens share one model and snackbar state.
        builder.composable("contract") {
            StepsConcludingContract(model, controller, state)
        }
        builder.composable("offer") {
            OfferLayout(model, controller, state)
        }
    }
}

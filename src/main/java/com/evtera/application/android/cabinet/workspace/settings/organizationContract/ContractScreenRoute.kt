/*
 * Destination content for the contract screen in the navigation graph. It renders
 * ContractActivityLayout with the given view model, nav controller and snackbar host. The
 * animation scope and the back stack entry passed in by the graph are not forwarded.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ContractScreenRoute(
    private val viewModel: ContractActivityViewModel,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ContractActivityLayout(
            model = viewModel,
            navController = navController,
            snackbarHostState = snackbarHostState,
        )
    }
}

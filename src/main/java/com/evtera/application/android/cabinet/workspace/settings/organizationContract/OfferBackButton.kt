/*
 * Composable back button that wraps the controller in OfferBackAction, so a tap calls navigateUp;
 * the action is rebuilt on each recomposition.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.evtera.application.android.cabinet.core.composeUI.BackButton

class OfferBackButton(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        BackButton(OfferBackAction(navController))
    }
}

/*
 * Navigates the given controller to the "offer" route, which must exist in its graph or navigate
 * throws.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.navigation.NavHostController

class OfferNavigationAction(
    private val navController: NavHostController,
): () -> Unit {
    override fun invoke() {
        navController.navigate("offer")
    }
}

/*
 * Function object that first calls updateOffer(true) on the view model, then leaves the screen
 * through navigateUp on the controller.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.navigation.NavHostController

class OfferUpdateAndBack(
    private val model: ContractActivityViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        model.updateOffer(true)
        navController.navigateUp()
    }
}

/*
 * A plain function object that goes back one destination by calling navigateUp on the given
 * controller.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.navigation.NavHostController

class OfferBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

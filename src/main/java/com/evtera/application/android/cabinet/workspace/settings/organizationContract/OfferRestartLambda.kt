/*
 * Keeps the view model, nav controller and snackbar host of one OfferLayout call so Compose can
 * run that call again when its scope restarts.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

class OfferRestartLambda(
    val model: ContractActivityViewModel,
    val controller: NavHostController,
    val state: SnackbarHostState,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // The changed mask goes after the composer and has its lowest bit set.
        OfferLayout(model, controller, state, composer, updateChangedFlags)
    }
}

/*
 * Keeps the view model, nav controller and snackbar host of one ContractActivityLayout call so
 * Compose can repeat it when its scope restarts.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

class ContractActivityStateRestartLambda(
    val model: ContractActivityViewModel,
    val controller: NavHostController,
    val state: SnackbarHostState,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // This overload takes the changed mask last, after the composer, unlike the one called
        // from ContractActivityRestartLambda.
        ContractActivityLayout(model, controller, state, composer, updateChangedFlags)
    }
}

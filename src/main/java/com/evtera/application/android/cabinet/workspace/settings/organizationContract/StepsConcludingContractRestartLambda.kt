/*
 * Keeps the view model, nav controller and snackbar host of one StepsConcludingContract call so
 * Compose can run it again when its scope restarts.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

class StepsConcludingContractRestartLambda(
    val model: ContractActivityViewModel,
    val controller: NavHostController,
    val state: SnackbarHostState,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // The saved mask gets its lowest bit set and is passed after the composer.
        StepsConcludingContract(model, controller, state, composer, updateChangedFlags)
    }
}

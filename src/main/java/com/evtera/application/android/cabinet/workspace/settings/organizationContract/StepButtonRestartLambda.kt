/*
 * Repeats one StepButton call with its step number, click handler and enabled flag when Compose
 * restarts its scope.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StepButtonRestartLambda(
    val step: Int,
    val changed: Int,
    val onClick: () -> Unit,
    val isEnabled: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // StepButton takes the changed mask second, before the composer, with onClick and
        // isEnabled after it.
        StepButton(step, updateChangedFlags, composer, onClick, isEnabled)
    }
}

/*
 * Re-runs the ContractActivityLayout overload that takes only a changed mask, with that mask's
 * lowest bit set, when Compose restarts that call's scope.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContractActivityRestartLambda(val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        ContractActivityLayout(updateChangedFlags, composer)
    }
}

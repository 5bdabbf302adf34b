/*
 * Keeps one history action and its handler so Compose can call ContractHistoryItemLayout again
 * with them when that item's scope restarts.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction

class ContractHistoryItemRestartLambda(
    val action: ContractHistoryAction,
    val function: (ContractHistoryAction) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Bit 0 is set in the saved mask; the composer goes before the mask in this call.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        ContractHistoryItemLayout(action, function, composer, updateChangedFlags)
    }
}

/*
 * Draws the history entry at index i of the given list, and forwards any action from that row to
 * the view model's downloadHistorySubject.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction

class ContractHistoryItems(
    private val contractHistory: List<ContractHistoryAction>,
    private val viewModel: ContractActivityViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // i must lie within contractHistory, and an out-of-range index throws, so the caller's
        // item count has to match the list size.
        val contractHistoryAction = contractHistory[i]
        ContractHistoryItemLayout(
            action = contractHistoryAction,
            historyItemAction = { viewModel.downloadHistorySubject.onNext(it) }
        )
    }
}

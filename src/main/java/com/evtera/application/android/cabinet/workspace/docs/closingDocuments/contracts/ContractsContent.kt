/*
 * Contract list screen body. It always composes the scrollable list inside WrapperTopDivider, then
 * adds one state layout chosen from the loading flag and the list contents. The list and the
 * divider share a single scroll state created here.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.WrapperTopDivider
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.cabinet1c.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Контент со списком договоров
 *
 * @param progressBar Текущий статус загрузки по контрактам
 * @param contracts Список с контрактами
 */
internal class ContractsContent(
    private val progressBar: ProgressBarState,
    private val contracts: ImmutableList<DebtDocumentClosingContract>?,
    private val selectionMode: SelectionModeState<ClosingDocumentContractId>,
    private val navController: NavController,
    private val clientName: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This scroll state is handed to WrapperTopDivider, which passes it on to the column, so
        // both work from the same scroll position.
        val scrollState = rememberScrollState()
        WrapperTopDivider(
            scrollState,
            content = { ContractsColumnContent(
                navController = navController,
                selectionMode = selectionMode,
                clientName = clientName,
                contracts = contracts
            )(it) }
        )
        // Progress is checked first. While loading, an empty list still shows only the spinner.
        // When loading is done, an empty list shows the empty-state layout, and a null list adds
        // nothing.
        when {
            progressBar.isProgress -> ProgressBarLayout()

            contracts != null && contracts.isEmpty() -> DefaultStateLayout(
                icon = R.drawable.ic_empty_state_document,
                textRes = R.string.docs_closing_empty_state
            )

            else -> {}
        }
    }
}

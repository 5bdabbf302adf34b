/*
 * Renders one client's closing-document contracts as a list you can refresh by swiping and select
 * from, with the file-level opt-in needed for combinedClickable. The public
 * DocumentsContractsLayout gets its view model from a DI-bound provider and keeps the selection
 * state's available ids in step with the loaded contracts. It then passes the view-model state and
 * a remembered refresh action to the internal overload. That overload starts the first load, draws
 * the top bar with back and selection-menu actions, and shows a "next" button that hands the
 * selected contract ids to navigateToDetails.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectableContent
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectableScaffold
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import org.kodein.di.new

/**
 * Draws one contract card: a tap and a long press are routed to the caller's callbacks through
 * combinedClickable, and isEnabled is passed on as isSelectable to SelectableContent.
 */
@Composable
fun ClosingDocumentsItemLayout(
    isEnabled: Boolean,
    isSelected: Boolean,
    name: String,
    overdueCount: Int,
    debitsCount: Int,
    doneCount: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    FlatCard(
        Modifier
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            ),
        20.dp,
        16.dp,
    ) {
        SelectableContent(isSelectable = isEnabled, isSelected = isSelected) {
            // ClosingDocumentsItemContent takes its arguments in a different order from this
            // function's parameters (isEnabled, debitsCount, doneCount, name, overdueCount), so
            // keep that order when editing either side.
            with(ClosingDocumentsItemContent(isEnabled, debitsCount, doneCount, name, overdueCount)) { invoke() }
        }
    }
}

@Composable
fun DocumentsContractsLayout(
    navController: NavController,
    id: OrganizationId,
    clientId: ClosingDocumentClientId,
    state: SelectionModeState<ClosingDocumentContractId>,
    navigateToDetails: (PersistentSet<ClosingDocumentContractId>) -> Unit
) {
    // View model is provided through a child DI scope extending the local one
    val viewModel: DocumentsContractsViewModel = bindProviderViewModel {
        DocumentsContractsViewModelProvider().invoke(this)
    }

    val contracts = viewModel.contractsState

    // Every loaded contract can be selected
    LaunchedEffect(contracts) {
        // The effect is keyed on the contracts list, so it runs again whenever the view model
        // publishes a new list. A null list (not loaded yet) becomes an empty set, which leaves
        // nothing selectable.
        state.availableElements = viewModel.contractsState.orEmpty().map { it.identity }
            .toPersistentSet()
    }

    val clientName = viewModel.clientName

    DocumentsContractsLayout(
        navController,
        state,
        documents = viewModel.contractsState,
        clientName = clientName,
        swipeRefresh = viewModel.swipeRefreshState,
        progressBar = viewModel.progressBarState,
        refreshAction = remember(viewModel, id, clientId) {
            // Keying remember on viewModel, id and clientId rebuilds the action only when one of
            // them changes, so the initial-load effect and the swipe refresh both get the same
            // stable instance.
            LoadClosingDocumentsAction(viewModel, id, clientId)
        },
        navigateToDetails = navigateToDetails
    )
}


@Composable
internal fun DocumentsContractsLayout(
    navController: NavController,
    state: SelectionModeState<ClosingDocumentContractId>,
    documents: ImmutableList<DebtDocumentClosingContract>?,
    clientName: String?,
    swipeRefresh: SwipeRefreshState,
    progressBar: ProgressBarState,
    refreshAction: () -> Unit,
    navigateToDetails: (PersistentSet<ClosingDocumentContractId>) -> Unit
) {
    // Load the contracts on first show if they are not loaded yet
    LaunchedEffect(Unit) {
        // The LaunchedEffect(Unit) runs once each time this screen enters composition and checks
        // the documents value it had then. If contracts are already loaded, for example after
        // coming back from details, no reload happens, and later reloads come only from swiping.
        if (documents == null) {
            refreshAction()
        }
    }
    SelectableScaffold(
        selectionModeState = state,
        topBar = {
            CenterTopAppBar(
                title = clientName.orEmpty(),
                navigationIcon = { BackButtonLambda(navController)() },
                actions = { SelectionMenuLambda(documents, state).invoke(this) }
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimarySwipeRefresh(
                swipeRefresh,
                onRefresh = refreshAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // ContractsContent returns a composable lambda that is invoked here at once, and a
                // null client name falls back to an empty string.
                ContractsContent(progressBar, documents, state, navController, clientName.orEmpty())()
            }
            // The button appears only while selection mode is on and at least one contract is
            // chosen. For example, with three selected, getQuantityString picks the plural form
            // for 3 and fills in the number, and that text goes into the next-button label.
            if (state.isEnabled && state.count > 0) {
                // The click reads state.selectedItems when it fires, not when the button is
                // composed, so navigateToDetails gets the current selection.
                AccentButton(
                    stringResource(
                        R.string.docs_closing_button_next,
                        LocalContext.current.resources.getQuantityString(
                            R.plurals.plurals_by_contracts, state.count, state.count
                        )
                    ),
                    Modifier.padding(16.dp),
                    true,
                    { navigateToDetails(state.selectedItems) },
                )
            }
        }
    }
}

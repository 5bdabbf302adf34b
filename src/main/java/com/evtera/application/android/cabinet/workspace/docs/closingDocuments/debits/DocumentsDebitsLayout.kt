/*
 * Shows a contract's closing-document debits as a selectable list with pull-to-refresh, plus a
 * bottom button that passes the selected debits on to details. The stateful DocumentsDebitsLayout
 * binds a view model and keeps the selection's available elements in step with the loaded debits.
 * It then hands that state and a load action to the stateless overload. That overload triggers the
 * first load, lays out the scaffold, top bar and swipe-refresh content, and shows the next button
 * while a selection exists. DebitItemLayout draws a single debit card.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.cabinet1c.R
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import org.kodein.di.instance

/**
 * Draws one debit card; tap and long press go to the caller's callbacks, and the row content gets
 * flags derived from the debit's status.
 */
@Composable
fun DebitItemLayout(
    isEnabled: Boolean,
    isSelected: Boolean,
    debit: DebtDocumentClosingDebit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val isSuspended = debit.status == DebtDocumentClosingDebitStatus.SUSPENDED
    val isDone = debit.status == DebtDocumentClosingDebitStatus.DONE
    // A debit counts as overdue only while it is AWAIT and its overdue flag is set, so a DONE or
    // SUSPENDED debit is never shown as overdue even when the flag is true.
    val isOverdue =
        debit.status == DebtDocumentClosingDebitStatus.AWAIT && debit.overdue

    FlatCard(
        modifier =
        Modifier.combinedClickable(
            onClick = onClick,
            onLongClick = onLongClick,
        ),
        20.dp,
        16.dp,
    ) {
        SelectableContent(isEnabled, isSelected) {
            with(DebitItemRowContent(debit, isOverdue, isEnabled, isDone, isSuspended)) { Content() }
        }
    }
}

/**
 * Stateful entry point: gets the view model through bindProviderViewModel and forwards its current
 * state to the stateless overload below.
 */
@Composable
fun DocumentsDebitsLayout(
    navController: NavController,
    clientName: String,
    id: ClosingDocumentContractId,
    selectionMode: SelectionModeState<ClosingDocumentDebitId>,
    navigateToDetails: (PersistentSet<ClosingDocumentDebitId>) -> Unit,
) {
    val viewModel = bindProviderViewModel<DocumentsDebitsViewModel> {
        DebitsViewModelProvider().invoke(this)
    }

    val debits = viewModel.debitsState

    // Only loaded debits can be selected.
    LaunchedEffect(debits) {
        // A null list gives an empty set, so nothing is selectable before loading finishes; the
        // effect restarts whenever the debits value changes.
        selectionMode.availableElements = viewModel.debitsState.orEmpty()
            .map { debit -> debit.identity }
            .toPersistentSet()
    }
    // Rebuilt on every recomposition; invoking it loads the debits for this contract id through
    // the view model.
    val refreshAction = LoadDebitsAction(viewModel, id)

    DocumentsDebitsLayout(
        navController = navController,
        selectionMode = selectionMode,
        debits = viewModel.debitsState,
        clientName = clientName,
        swipeRefresh = viewModel.swipeRefreshState,
        progressBar = viewModel.progressBarState,
        refreshAction = refreshAction,
        navigateToDetails = navigateToDetails
    )
}

/**
 * Stateless overload that takes all screen state as parameters, so it does not depend on the view
 * model.
 */
@Composable
fun DocumentsDebitsLayout(
    navController: NavController,
    selectionMode: SelectionModeState<ClosingDocumentDebitId>,
    debits: ImmutableList<DebtDocumentClosingDebit>?,
    clientName: String,
    swipeRefresh: SwipeRefreshState,
    progressBar: ProgressBarState,
    refreshAction: () -> Unit,
    navigateToDetails: (PersistentSet<ClosingDocumentDebitId>) -> Unit,
) {
    // Load the debits on first show if nothing has been loaded yet.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the layout enters composition, so a later null value
        // does not start another load; further loads come from the swipe gesture.
        if (debits == null) refreshAction()
    }
    SelectableScaffold(
        selectionModeState = selectionMode,
        topBar = {
            CenterTopAppBar(
                title = clientName,
                navigationIcon = { DocumentsDebitsBackButton(navController) },
                actions = { DocumentsDebitsSelectionButton(debits, selectionMode) }
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Weight 1f gives the refresh area the height left over in the column, which keeps the
            // button below it at the bottom.
            PrimarySwipeRefresh(
                state = swipeRefresh,
                onRefresh = refreshAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                DocumentsDebitsContent(
                    progressBar = progressBar,
                    debits = debits,
                    selectionMode = selectionMode,
                    navigateToDetails = navigateToDetails,
                )
            }

            // The button appears only when selection mode is on and at least one debit is picked.
            if (selectionMode.isEnabled && selectionMode.count > 0) {
                val count = selectionMode.count
                // The count both chooses the plural form and fills its format argument, so 3 picks
                // the form for 3 and inserts "3"; that phrase then fills the next button's text.
                val text = LocalContext.current.resources.getQuantityString(
                    R.plurals.plurals_debits, count, count
                )

                AccentButton(
                    text = stringResource(R.string.docs_closing_button_next, text),
                    modifier = Modifier.padding(16.dp),
                    true,
                    onClick = DocumentsDebitsSelectAllAction(navigateToDetails, selectionMode),
                )
            }
        }
    }
}

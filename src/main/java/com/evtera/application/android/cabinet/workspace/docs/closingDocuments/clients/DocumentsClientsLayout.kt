/*
 * Shows an organization's clients with closing documents as a refreshable list that supports
 * multi-selection, and offers either a download-all button or a next-step button for the selected
 * clients. The first DocumentsClientsLayout gets a DocumentsClientsViewModel through Kodein and
 * passes its state, and lambdas that push into its getClients and downloadClosingDocuments
 * streams, to the second overload, which only renders. Selection is shared through
 * SelectionModeState: this code writes its available elements and reads its enabled flag, selected
 * items and count, so the bottom button follows the selection.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.clients

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.WrapperTopDivider
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.android.cabinet.workspace.docs.DocumentsNavigation
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts.ClosingDocumentsItemLayout
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import org.kodein.di.instance

@Composable
fun DocumentsClientsLayout(
    navController: NavController,
    selectionMode: SelectionModeState<ClosingDocumentClientId>,
    id: OrganizationId,
    navigateToDetails: (PersistentSet<ClosingDocumentClientId>) -> Unit
) {
    // The factory passes seven injected dependencies by position, two of them tagged (the
    // closing-documents syncable repository and the handler for all errors), so their order must
    // match the view model's constructor.
    val model = bindProviderViewModel<DocumentsClientsViewModel> {
        DocumentsClientsViewModel(
            instance(),
            instance(tag = RepositoriesModule.SyncableType.DOCS_CLOSING),
            instance(),
            instance(),
            instance(),
            instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
            instance()
        )
    }

    // Keeps the selectable elements in sync with the loaded clients
    LaunchedEffect(model.clientsState) {
        // While clients are still null, orEmpty makes the available set empty rather than keeping
        // the previous list's identities.
        selectionMode.availableElements = (model.clientsState.orEmpty())
            .map { it.identity }
            .toPersistentSet()
    }

    // Refresh sends the organization id into getClients, and download pushes Unit into
    // downloadClosingDocuments; the view model reacts to those emissions.
    DocumentsClientsLayout(
        navController = navController,
        selectionMode = selectionMode,
        clients = model.clientsState,
        swipeRefresh = model.swipeRefreshState,
        progressBar = model.progressBarState,
        refreshAction = { model.getClients.onNext(id) },
        navigateToDetails = navigateToDetails,
        downloadDocumentsAction = { model.downloadClosingDocuments.onNext(Unit) },
        downloadProgressBarState = model.downloadProgressBarState
    )
}

@Composable
fun DocumentsClientsLayout(
    navController: NavController,
    selectionMode: SelectionModeState<ClosingDocumentClientId>,
    clients: ImmutableList<DebtDocumentClosingClient>?,
    swipeRefresh: SwipeRefreshState,
    progressBar: ProgressBarState,
    refreshAction: () -> Unit,
    navigateToDetails: (PersistentSet<ClosingDocumentClientId>) -> Unit,
    downloadDocumentsAction: () -> Unit,
    downloadProgressBarState: ProgressBarState,
) {

    // Keyed on Unit, this runs once when the layout enters composition, so clients are fetched
    // only if none are loaded yet; clients the view model already holds are shown without a new
    // request.
    LaunchedEffect(Unit) {
        if (clients == null) refreshAction()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        PrimarySwipeRefresh(
            state = swipeRefresh,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onRefresh = { refreshAction() },
        ) {
            // WrapperTopDivider receives the remembered scroll state and hands it back, so the
            // inner Column scrolls with the same state it observes.
            WrapperTopDivider(rememberScrollState()) { scrollState ->
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {

                    // Each count is a sum over the client's contracts; for two contracts with
                    // overdue 2 and 3, the item shows 5.
                    clients?.forEach { client ->
                        ClosingDocumentsItemLayout(
                            isEnabled = selectionMode.isEnabled,
                            isSelected = client.identity in selectionMode.selectedItems,
                            name = client.name,
                            overdueCount = client.contracts.sumOf { it.overdue },
                            debitsCount = client.contracts.sumOf { it.debits },
                            doneCount = client.contracts.sumOf { it.done },
                            onClick = {
                                if (selectionMode.isEnabled) {
                                    // In selection mode a tap only toggles the client and never
                                    // navigates.
                                    selectionMode.addOrRemove(client.identity)
                                } else {
                                    // A client with exactly one contract skips the contracts list
                                    // and opens that contract's debts directly, passing the
                                    // client's name; otherwise the contracts route is built from
                                    // the client identity's value.
                                    if (client.contracts.size == 1) {
                                        // Only IllegalArgumentException from building or
                                        // navigating to the debts destination is caught and logged
                                        // along with the client, so such a tap does nothing
                                        // instead of crashing.
                                        try {
                                            navController.navigate(
                                                DocumentsNavigation.Debts.destination(
                                                    client.contracts.first().identity,
                                                    client.name,
                                                )
                                            )
                                        } catch (e: IllegalArgumentException) {
                                            Log.e(
                                                "ClosingDocumentsItemLayout - DocumentsNavigation - ERROR",
                                                "error: ${e.message ?: e.toString()} client: $client"
                                            )
                                        }
                                    } else {
                                        navController.navigate("contracts/${client.identity.value}")
                                    }
                                }
                            },
                            onLongClick = {
                                selectionMode.enable()
                                selectionMode.addOrRemove(client.identity)
                            },
                        )
                    }
                }
            }

            // The loader takes precedence over the empty state, and the empty state needs a loaded
            // list of size zero; null clients show neither.
            if (progressBar.isProgress()) {
                ProgressBarLayout()
            } else if (clients?.size == 0) {
                DefaultStateLayout(
                    icon = R.drawable.ic_empty_state_document,
                    textRes = R.string.docs_closing_empty_state
                )
            }
        }

        // Outside selection mode with at least one client, the download button shows, disabled
        // while a download runs. Otherwise the next button shows once at least one item is
        // selected; with no clients and no selection there is no button.
        if (!selectionMode.isEnabled && !clients.isNullOrEmpty()) {
            AccentButton(
                text = R.string.docs_closing_download,
                modifier = Modifier.padding(16.dp),
                enabled = !downloadProgressBarState.isProgress(),
                onClick = {
                    downloadDocumentsAction()
                }
            )
        } else if (selectionMode.count > 0) {
            // The count is formatted twice: getQuantityString picks the plural form for the count
            // and also receives it as the format argument, and that phrase fills the placeholder
            // of the next-button string.
            val text = stringResource(
                R.string.docs_closing_button_next,
                LocalContext.current.resources.getQuantityString(
                    R.plurals.plurals_by_clients,
                    selectionMode.count,
                    selectionMode.count
                )
            )

            // The selected identities are handed over as a persistent set, so later selection
            // changes do not alter what the details screen receives.
            AccentButton(
                text = text,
                modifier = Modifier.padding(16.dp),
                enabled = true,
                onClick = {
                    navigateToDetails(selectionMode.selectedItems.toPersistentSet())
                }
            )
        }
    }
}

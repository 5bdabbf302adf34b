/*
 * Fills the contract screen's lazy list from the view model's state. Nothing is added until an
 * organization is present. After that come the status item and the documents button, and a history
 * section follows when the history holds entries. Each entry is an object whose invoke renders it
 * inside the list item's composable scope.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController
import com.evtera.library.commons.nullIfEmpty

internal class ContractHistoryListBuilder(
    private val viewModel: ContractActivityViewModel,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once, so the organization and history used below come from the same state object.
        val state = viewModel.state

        state.organization?.let { organization ->
            scope.item {
                with(ContractStatusItem(
                    viewModel = viewModel,
                    organization = organization,
                    navController = navController,
                    snackbarHostState = snackbarHostState,
                )) { invoke() }
            }

            scope.item {
                with(ContractDocsButtonItem(context = context)) { invoke() }
            }

            // The header and the rows are emitted together or not at all. With two history
            // entries, this adds one header item and then rows at indexes 0 and 1.
            state.contractHistory.nullIfEmpty()?.also { contractHistory ->
                scope.item {
                    ContractActivityLayoutItem()
                }

                // Every row receives the whole history list plus its own index. A new
                // ContractHistoryItems is created each time a row is composed.
                scope.items(count = contractHistory.size) { index ->
                    with(ContractHistoryItems(
                        contractHistory = contractHistory,
                        viewModel = viewModel,
                    )) { invoke(index) }
                }
            }
        }
    }
}

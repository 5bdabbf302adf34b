/*
 * Draws the contract screen body as a full-size column inset by the given padding values, holding
 * one lazy list whose items come from ContractHistoryListBuilder. The class keeps the view model,
 * navigation controller, snackbar host and Android context and hands all four unchanged to that
 * builder. Since invoke is composable, callers construct the object first and then call it inside
 * composition.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

class ContractActivityContent(
    private val paddingValues: PaddingValues,
    private val viewModel: ContractActivityViewModel,
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // The outer padding applies paddingValues around the column, and the list's own 16dp
        // content padding sits inside that, so at the edges both add up.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Padding and 6dp spacing are set on the list itself. ContractHistoryListBuilder
            // decides which items appear and in what order.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = ContractHistoryListBuilder(
                    viewModel = viewModel,
                    navController = navController,
                    snackbarHostState = snackbarHostState,
                    context = context
                )
            )
        }
    }
}

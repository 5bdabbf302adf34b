/*
 * Composables that give a screen a selection mode driven by a shared SelectionModeState. While the
 * state is enabled, the scaffold swaps its normal top bar for a selection bar. Rows can show a
 * check or uncheck icon, and the bar's buttons replace selectedItems or turn the mode off.
 */
package com.evtera.application.android.cabinet.workspace.docs.selectionMode

import kotlinx.collections.immutable.toPersistentSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.TextPrimaryMenuButton
import com.evtera.cabinet1c.R

/**
 * The top bar is picked from isEnabled each time it composes, so disabling the state brings the
 * caller's topBar back.
 */
@Composable
fun <ID> SelectableScaffold(
	selectionModeState: SelectionModeState<ID>,
	topBar: @Composable () -> Unit,
	snackbarHost: @Composable (SnackbarHostState) -> Unit = {},
	content: @Composable (PaddingValues) -> Unit
) = Scaffold(
	Modifier.fillMaxSize(),
	topBar = {
		if(selectionModeState.isEnabled) SelectionModeAppBar(selectionModeState)
		else topBar()
	},
	snackbarHost = snackbarHost,
	content = content
)

@Composable
fun SelectableContent(isSelectable: Boolean, isSelected: Boolean, content: @Composable RowScope.() -> Unit) {
	Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
		// With isSelectable false, no icon or padding is drawn and content sits at the row's
		// start.
		if(isSelectable)
			Image(
				painterResource(if(isSelected) R.drawable.ic_selector_check else R.drawable.ic_selector_uncheck),
				contentDescription = null,
				Modifier
					.padding(end = 16.dp)
					.size(20.dp)
			)
		content()
	}
}

@Composable
fun <ID> SelectionModeAppBar(state: SelectionModeState<ID>) {
	// The title is an empty string, so the bar shows only the cancel and select buttons.
	CenterTopAppBar(
		"",
		navigationIcon = {
			TextPrimaryMenuButton(R.string.docs_menu_cancel) { state.disable() }
		},
		actions = {
			// Toggles between clearing the selection and selecting every available element
			if(state.selectedItems.size == state.availableElements.size)
				TextPrimaryMenuButton(R.string.docs_menu_unselect_all) {
					// clear() on a persistent set returns a new empty set, so the result must be
					// assigned back to update the state.
					state.selectedItems = state.selectedItems.clear()
				}
			else
				TextPrimaryMenuButton(R.string.docs_menu_select_all) {
					// availableElements is copied into a new persistent set, so every available
					// element becomes selected.
					state.selectedItems = state.availableElements.toPersistentSet()
				}
		}
	)
}

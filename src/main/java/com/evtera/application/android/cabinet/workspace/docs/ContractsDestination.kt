/*
 * Composable navigation destination for one client's contracts. It reads clientId from the
 * back-stack arguments and keeps its own selection state for contract ids. It passes the nav
 * controller, the organization identity and a callback to the contracts layout, and that callback
 * opens the fragment's detail activity. Back presses and the shared hideBottomBar flag follow
 * selection mode.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts.DocumentsContractsLayout
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId

internal class ContractsDestination(
    val hideBottomBar: MutableState<Boolean>,
    val navController: NavHostController,
    val fragment: DocumentsFragment,
)
{
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // remember keeps one selection state across recompositions, so selected ids survive
        // redraws of this destination.
        val selectionModeState =
            remember { SelectionModeState<ClosingDocumentContractId>() }
        // While selection is on, back leaves selection mode instead of popping the navigation
        // stack.
        BackHandler(enabled = selectionModeState.isEnabled) {
            selectionModeState.disable()
        }
        // The bottom bar stays hidden while selection mode is active
        LaunchedEffect(selectionModeState.isEnabled) {
            hideBottomBar.value = selectionModeState.isEnabled
        }

        // The route must carry clientId, and a missing argument makes !! throw;
        // fragment.organization below must likewise be non-null.
        val clientId = backStackEntry.arguments?.getString("clientId")!!.let {
            ClosingDocumentClientId(it)
        }

        DocumentsContractsLayout(
            navController,
            fragment.organization!!.identity,
            clientId,
            selectionModeState,
            { fragment.openDetailActivity(contracts = it) }
        )
    }
}

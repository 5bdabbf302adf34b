/*
 * Composable navigation destination for the debits under one contract. It reads contractId and
 * clientNameId from the back-stack arguments, keeps its own selection state for debit ids and
 * hands these to the debits layout. Selection mode hides the shared bottom bar and takes over back
 * presses. Chosen debits are sent to the fragment's detail activity.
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
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits.DocumentsDebitsLayout
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

internal class DebtsDestination(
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

        // remember keeps this state across recompositions, so selections persist while the
        // destination stays composed.
        val selectionModeState =
            remember { SelectionModeState<ClosingDocumentDebitId>() }
        // Back exits selection mode first, and the stack pops only when selection is off.
        BackHandler(enabled = selectionModeState.isEnabled) {
            selectionModeState.disable()
        }
        // The bottom bar stays hidden while selection mode is active
        LaunchedEffect(selectionModeState.isEnabled) {
            hideBottomBar.value = selectionModeState.isEnabled
        }

        // Both route arguments are required, and a missing one makes !! throw.
        val contractId = backStackEntry.arguments?.getString("contractId")!!.let {
            ClosingDocumentContractId(it)
        }
        // clientNameId is passed on as a raw string, unlike the wrapped contract id.
        val clientNameId = backStackEntry.arguments?.getString("clientNameId")!!

        DocumentsDebitsLayout(
            navController,
            clientNameId,
            contractId,
            selectionModeState,
            { fragment.openDetailActivity(debits = it) }
        )
    }
}

/*
 * Composable root destination of the documents navigation, which keeps a selection state for
 * client ids. It ties back presses and the shared hideBottomBar flag to selection mode. It renders
 * the fragment's DocumentsRootLayout with the organization identity.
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
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId

internal class RootDestination(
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

        val selectionModeState =
            remember { SelectionModeState<ClosingDocumentClientId>() }
        // Back exits selection mode first, and only when selection is off does back navigate.
        BackHandler(enabled = selectionModeState.isEnabled) {
            selectionModeState.disable()
        }
        // The bottom bar stays hidden while selection mode is active
        LaunchedEffect(selectionModeState.isEnabled) {
            hideBottomBar.value = selectionModeState.isEnabled
        }

        // DocumentsRootLayout is called as a member of the fragment, and fragment.organization
        // must be non-null here or !! throws.
        fragment.DocumentsRootLayout(
            navController,
            selectionModeState,
            fragment.organization!!.identity
        )
    }
}

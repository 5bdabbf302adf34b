/*
 * Draws the shared back button for the contract screens. Its click is wired to a
 * BackNavigationAction built from the given nav controller and context.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.core.composeUI.BackButton

internal class ContractBackButtonContent(
    private val navController: NavHostController,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // Keyed on both inputs, so one action instance survives recompositions and is rebuilt only
        // when the controller or the context changes. This keeps the onClick lambda stable for
        // BackButton.
        val backAction = remember(navController, context) {
            BackNavigationAction(
                navController = navController,
                context = context,
            )
        }

        BackButton(onClick = backAction)
    }
}

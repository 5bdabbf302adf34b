/*
 * Composable function object that draws a back button; its click runs NavigateUpAction on the
 * given NavController.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.core.composeUI.BackButton

internal class BackButtonLambda(val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keying remember on navController keeps one action across recompositions and builds a new
        // one only when the controller changes.
        BackButton(onClick = remember(navController) { NavigateUpAction(navController) })
    }
}

/*
 * Shows the shared back button; a tap calls navigateUp on the given NavController to leave the
 * debits screen.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.core.composeUI.BackButton

@Composable
fun DocumentsDebitsBackButton(navController: NavController) {
    BackButton(navController::navigateUp)
}

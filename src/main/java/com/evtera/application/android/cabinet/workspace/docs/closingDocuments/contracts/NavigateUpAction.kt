/*
 * Moves one step back in the navigation stack when invoked.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val controller : NavController
) : () -> Unit{
    override fun invoke() {
        controller.navigateUp()
    }
}

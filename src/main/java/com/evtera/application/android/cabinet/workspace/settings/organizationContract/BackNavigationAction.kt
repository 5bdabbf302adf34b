/*
 * Handles a back press on the contract screens by first moving up in the navigation graph and only
 * falling back to the activity's back dispatcher when that is not possible.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController

internal class BackNavigationAction(
    private val navController: NavHostController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // navigateUp returns false when there is nothing to go up to, such as at the graph's
        // start. The cast then requires the context to be an AppCompatActivity.
        if (!navController.navigateUp())
            (context as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
    }
}

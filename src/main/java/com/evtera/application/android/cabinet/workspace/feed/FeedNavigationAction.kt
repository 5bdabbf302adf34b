/*
 * Wraps a NavHostController as a plain no-argument function, so layouts can trigger a back step
 * without holding the controller.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController

// Navigates up.
class FeedNavigationAction(
    private val navController: NavHostController
) : Function0<Unit> {

    override operator fun invoke() {
        navController.navigateUp()
    }
}

/*
 * Function object with no arguments that moves the given controller one level up.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController

/**
 * Navigates up in a [NavHostController].
 */
class FeedBackOrReminders(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

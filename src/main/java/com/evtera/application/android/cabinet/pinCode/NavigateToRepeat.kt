/*
 * Suspending action that navigates to the "repeat" route, which CreatePINNavGraph maps to
 * SecondPINLayout.
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.navigation.NavController

internal class NavigateToRepeat(
    private val navController: NavController
) : suspend () -> Unit {
    override suspend fun invoke() {
        navController.navigate("repeat")
    }
}

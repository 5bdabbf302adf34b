/*
 * Registers four composable routes, each drawing one activity layout with the shared controller or
 * view model. The routes form the PIN flow: CurrentPinSubmit moves from "current" to "create",
 * NavigateToRepeat opens "repeat", and SecondPinBiometricsCheck opens "biometrics".
 */
package com.evtera.application.android.cabinet.pinCode

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

internal class CreatePINNavGraph(
    private val activity: CreatePINCodeActivity,
    private val controller: NavHostController,
    private val model: PinCodeViewModel
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Route strings must match the literals passed to navigate elsewhere, such as "create" in
        // CurrentPinSubmit.
        graphBuilder.composable("current") {
            activity.CurrentPINLayout(
                controller,
                model
            )
        }
        graphBuilder.composable("create") {
            activity.FirstPINLayout(
                controller
            )
        }
        graphBuilder.composable("repeat") {
            activity.SecondPINLayout(
                controller,
                model
            )
        }
        // Reached from SecondPinBiometricsCheck when the device reports biometric sensors.
        graphBuilder.composable("biometrics") {
            activity.CreateBiometricsLayout(
                model
            )
        }
    }
}

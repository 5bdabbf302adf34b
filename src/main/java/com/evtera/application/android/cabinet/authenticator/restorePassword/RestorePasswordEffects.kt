/*
 * Collects the view model's effect flow, suspending the caller meanwhile. On an exit-dialog effect
 * it launches the exit result launcher with true and skips the transition animation.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.app.Activity

import androidx.activity.compose.ManagedActivityResultLauncher

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun collectRestorePasswordEffects(
    model: RestorePasswordViewModel,
    exitLauncher: ManagedActivityResultLauncher<Boolean, Boolean>,
    context: Activity
){
    model.effect.onEach { effect ->
        when (effect) {
            is RestorePasswordEffect.ShowExitDialog -> {
                exitLauncher.launch(true)
                // Zero enter and exit animation IDs turn off the transition for the launched
                // screen.
                context.overridePendingTransition(0,0)
            }
        }
    }.collect()
}

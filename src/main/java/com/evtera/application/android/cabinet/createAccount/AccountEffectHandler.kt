/*
 * Turns create-account effects into UI actions. A ShowExitDialog effect launches the account
 * result launcher with input true, then turns off the activity transition animation.
 */
package com.evtera.application.android.cabinet.createAccount

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher

class AccountEffectHandler(
    private val accountLauncher: ManagedActivityResultLauncher<Boolean, Boolean>,
    private val context: Context
) : suspend (CreateAccountEffect) -> Unit {

    override suspend fun invoke(effect: CreateAccountEffect) {
        // Only ShowExitDialog is handled here, and the cast throws if context is not an Activity.
        when (effect) {
            is CreateAccountEffect.ShowExitDialog -> {
                // вызов диалогового окна выхода
                accountLauncher.launch(true)
                (context as Activity).overridePendingTransition(0, 0)
            }
        }
    }
}

package com.evtera.application.android.cabinet.createAccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evtera.application.android.cabinet.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Takes a Boolean result: true logs the account out in scope, false restarts the app from the
 * splash screen.
 */
class AccountResultHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val model: CreateAccountViewModel
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            scope.launch {
                model.logout()
            }
        } else {
            // перезапуск приложения с экрана заставки
            val activity = context as Activity
            val intent = AnkoInternals.createIntent(activity, SplashActivity::class.java, arrayOf())
            // CLEAR_TASK works only together with NEW_TASK, so the old task is wiped before splash
            // starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.setData(null)
            intent.action = activity.intent.action
            intent.type = activity.intent.type
            intent.clipData = activity.intent.clipData
            // Extras and the original flags are copied only when the launching intent has extras.
            if (activity.intent.extras != null) {
                intent.putExtras(activity.intent)
                intent.addFlags(activity.intent.flags)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
            activity.finish()
            activity.finishAffinity()
        }
        // Set on both branches, and before logout completes, since launch does not wait.
        model.state.isReady = true
    }
}

/*
 * After a two-second pause, starts AuthenticatorActivity in a fresh task and finishes the current
 * activity along with its affinity stack. It copies over the current intent's action, type, clip
 * data and, when present, its extras and flags. The context must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.evtera.application.android.cabinet.createAccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import kotlinx.coroutines.delay
import org.jetbrains.anko.intentFor

@Suppress("DEPRECATION")
class RestartAuthenticatorAction(private val context: Context) {
    suspend fun restart() {
        // delay suspends without blocking, and if the coroutine is cancelled during it, the
        // restart never runs.
        delay(2000)
        val activity = context as Activity
        activity.apply {
            startActivity(
                intentFor<AuthenticatorActivity>().apply {
                    // CLEAR_TASK works only together with NEW_TASK; combined, they clear the
                    // existing task before the new activity starts.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // The data URI is always dropped, while action and type are copied only when
                    // they are non-null.
                    data = null
                    activity.intent.action?.let { action = it }
                    activity.intent.type?.let { type = it }
                    clipData = activity.intent.clipData

                    // Extras and the original flags are copied only when extras exist; otherwise
                    // just the three flags above are set.
                    if (activity.intent.extras != null) {
                        putExtras(activity.intent)
                        addFlags(activity.intent.flags)
                    }
                }
            )
            // Passing zero for both animations turns off the transition.
            overridePendingTransition(0, 0)
            finish()
            finishAffinity()
        }
    }
}

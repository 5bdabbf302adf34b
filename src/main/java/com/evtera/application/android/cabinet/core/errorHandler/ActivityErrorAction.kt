/*
 * Sends the user from an activity to AuthenticatorActivity in a fresh task, carrying over the
 * current intent's action, type, clip data, extras and flags. It then closes the current activity
 * and its affinity stack without a transition animation.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.app.Activity
import android.content.Intent
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import org.jetbrains.anko.internals.AnkoInternals

class ActivityErrorAction(
    private val activity: Activity,
) : ErrorAction {

    override fun toLaunchScreen() {
        val intent = AnkoInternals.createIntent(activity, AuthenticatorActivity::class.java, emptyArray())

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        intent.data = null

        val action = activity.intent.action
        if (action != null) intent.action = action

        val type = activity.intent.type
        if (type != null) intent.type = type

        intent.clipData = activity.intent.clipData

        // Flags of the current intent are copied only when it has extras.
        if (activity.intent.extras != null) {
            intent.putExtras(activity.intent)
            intent.addFlags(activity.intent.flags)
        }

        activity.startActivity(intent)
        // Passing zero for both animation resources turns off the transition animation.
        activity.overridePendingTransition(0, 0)
        activity.finish()
        activity.finishAffinity()
    }
}

/*
 * Starts FeedbackActivity without extras; invoking the instance works like calling a zero-argument
 * callback.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.feedback.FeedbackActivity
import org.jetbrains.anko.startActivity

class OpenFeedbackAction(
    private val activity: OrganizationsActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity<FeedbackActivity>()
    }
}

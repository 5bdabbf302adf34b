/*
 * Turns the launching intent's extras into navigation parameters, using either the notification
 * key names or the in-app names. The result only holds pairs whose value is present, so an intent
 * without extras yields an empty array.
 */
package com.evtera.application.android.cabinet.splash

import android.content.Intent
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.notification.NotificationService
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity

fun BaseActivity.getNotificationIntentParams(): Array<out Pair<String, String?>> {
    // A launch from the recents list (LAUNCHED_FROM_HISTORY together with NEW_TASK) returns
    // nothing, so extras from an earlier notification are not replayed.
    return if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0 &&
        intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0
    ) {
        emptyArray()
    } else {
        // Each key reads the notification name first and the camelCase name second. For example,
        // extras org_id="5" and journalId="9" give [organizationId to 5, journalId to 9]. A type
        // extra is mapped to a fragment key and takes precedence over a fragment extra.
        intent.extras?.let { bundle ->
            arrayOf(
                "fragment" to (bundle.getString("type").let {
                    if (it != null) {
                        WorkspaceActivity.getFragmentKey(
                            NotificationService.parseNotificationType(it)
                        )
                    } else {
                        bundle.getString("fragment")
                    }
                }),
                "organizationId" to (bundle.getString("org_id")
                    ?: bundle.getString("organizationId")),
                "journalId" to (bundle.getString("journal_id") ?: bundle.getString("journalId")),
                "feedActId" to (bundle.getString("act_id") ?: bundle.getString("feedActId")),
                "topicId" to (bundle.getString("topic_id") ?: bundle.getString("topicId")),
                "threadId" to (bundle.getString("thread_id") ?: bundle.getString("threadId"))
            ).filter { it.second != null }
        }.orEmpty().toTypedArray()
    }
}

package com.evtera.application.android.cabinet.core.services.message

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Shows snackbars inside an activity, in the view given by the container id or the root of the
 * content layout.
 */
class ActivityMessageService(
    val activity: Activity,
    val contentContainerViewId: Int? = null
) : BaseMessageService() {

    // Without a container id the first child of the activity content is used
    override val contentView: View?
        get() = if (contentContainerViewId != null) {
            activity.findViewById(contentContainerViewId)
        } else {
            // If the content frame is not a ViewGroup or has no children, contentView is null and
            // nothing is shown.
            activity.findViewById<View>(android.R.id.content)
                .let { viewGroup -> viewGroup as? ViewGroup }
                ?.getChildAt(0)
        }
}

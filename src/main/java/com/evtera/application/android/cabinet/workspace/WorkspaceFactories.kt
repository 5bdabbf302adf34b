package com.evtera.application.android.cabinet.workspace

import android.app.Activity
import com.evtera.application.android.cabinet.core.errorHandler.ActivityErrorAction
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class WorkspaceFactories(private val classId: Int) : (Any) -> Any {

    /**
     * Id 0 ignores arg. Id 1 needs a NoArgBindingDI that can resolve an Activity. Any other id
     * returns Unit.
     */
    override fun invoke(arg: Any): Any = when (classId) {
        // singleton of the feed navigation state
        0 -> FeedNavigationState()
        // provider of the activity error action
        1 -> ActivityErrorAction((arg as NoArgBindingDI<*>).instance<Activity>())
        // feed act handler that does nothing
        else -> Unit
    }
}

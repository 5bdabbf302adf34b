/*
 * Function object that navigates the host controller to the thread screen for the given feed
 * thread id.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

internal class FeedThreadNavigation(val navController: NavHostController) : (FeedThreadId, FeedActId?) -> Unit {
    override fun invoke(feedThreadId: FeedThreadId, messageId: FeedActId?) {
        navController.navigate(FeedNavigation.ThreadsFeedAct.destinationToFeedThreadAct(feedThreadId, null))
    }
}

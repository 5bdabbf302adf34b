/*
 * Function object that navigates the host controller to the act screen for a topic, optionally
 * focused on one message.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class FeedActNavigation(val navController: NavHostController) : (FeedTopicId, FeedActId?) -> Unit {
    override fun invoke(topicId: FeedTopicId, messageId: FeedActId?) {
        // The topic and message id, even when null, are passed unchanged to the destination
        // builder.
        navController.navigate(FeedNavigation.FeedAct.destinationToFeedAct(topicId, messageId))
    }
}

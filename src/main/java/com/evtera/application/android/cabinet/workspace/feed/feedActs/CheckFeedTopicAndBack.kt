/*
 * Calls back once when the view model's current topic is inactive or unavailable; a null topic
 * never triggers it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

fun checkFeedTopicAndBack(viewModel: FeedActsViewModel, back: () -> Unit) {
    val currentTopic = viewModel.currentFeedTopic
    when {
        currentTopic != null && !currentTopic.isActive -> back()
        viewModel.currentFeedTopic?.available == false -> back()
    }
}

/*
 * Opens a message either by scrolling inside the feed or by handing it to the navigation callback.
 * When no scroll is pending and the message's topic equals the view model's current topic, a
 * ScrollToMessage run is launched in the coroutine scope. Otherwise onOpenMessage is called with
 * false, and in single-topic mode the current topic id replaces the given one.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class OpenMessage(
    private val model: FeedActsViewModel,
    private val feedMode: FeedMode,
    private val onOpenMessage: (FeedActId, FeedTopicId?, Boolean) -> Unit,
    private val scrollPending: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val scrollTarget: State<List<MessageItem>>,
    private val visibleIndex: MutableIntState
) : kotlin.Function2<FeedActId, FeedTopicId, kotlin.Unit> {
  override fun invoke(messageId: FeedActId, topicId: FeedTopicId) {
    if (!this.scrollPending.value && this.model.currentFeedTopic?.id == topicId) {
      coroutineScope.launch {
        ScrollToMessage(onOpenMessage, messageId, model, scrollTarget, visibleIndex).run()
      }
      return Unit
    }
    if (this.feedMode === FeedMode.SINGLE_TOPIC) {
      // With no current topic this passes a null topic.
      this.onOpenMessage.invoke(messageId, this.model.currentFeedTopic?.id, false)
    } else {
      this.onOpenMessage.invoke(messageId, topicId, false)
    }
    return Unit
  }
}

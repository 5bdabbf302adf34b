/*
 * Scrolls the message list directly by a pixel delta, with the sign flipped.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

public class DispatchScrollDelta(
    private val model: FeedActsViewModel
) : kotlin.Function1<Int, kotlin.Unit> {
  override fun invoke(delta: Int) {
    if (delta != 0) {
      // Zero is skipped; a delta of 10 dispatches -10.
      model.messagesLazyColumnState.dispatchRawDelta(-delta.toFloat())
    }
  }
}

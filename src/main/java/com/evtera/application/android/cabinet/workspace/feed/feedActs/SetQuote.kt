/*
 * Sets the quote on the view model's message being sent, replacing any earlier one.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

public class SetQuote(
    private val model: FeedActsViewModel
) : kotlin.Function1<QuoteArgs, kotlin.Unit> {
  override fun invoke(quote: QuoteArgs) {
    this.model.sendingMessage.quote = quote
  }
}

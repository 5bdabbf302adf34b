/*
 * Pairs a quote-creating callback with an on/off flag; equals is still the data-class one over
 * both fields, so it agrees with the hand-written hash.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs

data class FeedQuoteArg(
    val createAction: (QuoteArgs) -> Unit,
    val enabled: Boolean
) {
    // enabled comes first in hash and text form
    override fun hashCode(): Int = enabled.hashCode() * 31 + createAction.hashCode()

    override fun toString(): String = "FeedQuoteArg(enabled=$enabled, createAction=$createAction)"
}

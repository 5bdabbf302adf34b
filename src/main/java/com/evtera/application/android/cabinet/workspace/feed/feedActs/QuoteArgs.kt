package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

/**
 * A quoted act: its quote text, the act itself and the text as shown with its tags resolved.
 */
data class QuoteArgs(
    val text: String,
    val feedAct: FeedAct,
    val annotatedText: String?
)

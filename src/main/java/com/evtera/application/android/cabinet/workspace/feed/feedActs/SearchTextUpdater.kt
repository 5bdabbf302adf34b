package com.evtera.application.android.cabinet.workspace.feed.feedActs

/**
 * Worked example: "  ab " trims to "ab" (two characters) and sends "", while " abc " sends "abc".
 */
class SearchTextUpdater(
    private val text: String,
    private val viewModel: FeedActsViewModel
) {
    suspend fun update() {
        // Search text shorter than three characters is treated as empty
        val value = text.trim().takeIf { it.length > 2 }.orEmpty()
        viewModel.searchDebounce.value = value
    }
}

/*
 * Carries the expanded flag, a callback to change it, and a line limit.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

data class FeedExpandArg(
    val isExpanded: Boolean,
    val setCollapsedState: (isExpanded: Boolean) -> Unit,
    val maxLines: Int,
)

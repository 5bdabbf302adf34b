/*
 * Bundles six click callbacks, one for each link kind in a feed message, and each takes a String.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

data class FeedLinkArg(
    val webLinkClick: (String) -> Unit,
    val mentionLinkClick: (String) -> Unit,
    val topicLinkClick: (String) -> Unit,
    val threadLinkClick: (String) -> Unit,
    val phoneLinkClick: (String) -> Unit,
    val emailLinkClick: (String) -> Unit
)

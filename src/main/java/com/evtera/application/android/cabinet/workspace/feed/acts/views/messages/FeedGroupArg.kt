/*
 * Holds two independent flags for a group's top and bottom edges.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

data class FeedGroupArg(
    val hasGroupTop: Boolean,
    val hasGroupBottom: Boolean,
)

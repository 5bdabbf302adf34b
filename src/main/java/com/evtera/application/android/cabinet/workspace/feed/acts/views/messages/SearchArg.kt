/*
 * Immutable value holding the selected search text, and equality compares that text.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

data class SearchArg(
    val selectedText: String
)

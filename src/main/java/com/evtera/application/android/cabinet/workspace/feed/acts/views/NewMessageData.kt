/*
 * Bundles what a new message carries: its text, an optional quote that is null when nothing is
 * quoted, and a persistent list of attached files.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs
import com.evtera.application.cabinet.domain.model.core.file.File
import kotlinx.collections.immutable.PersistentList

data class NewMessageData(
    val text: String,
    val quote: QuoteArgs?,
    val files: PersistentList<File>,
)

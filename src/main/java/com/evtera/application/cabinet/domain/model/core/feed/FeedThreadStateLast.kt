/*
 * Immutable last act of a thread with its id, author, date, timestamp and text, where the message
 * count, attachments and user default to null when not passed.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.file.File
import kotlinx.collections.immutable.PersistentList
import java.util.Date

data class FeedThreadStateLast(
    val id: FeedActId,
    val author: FeedAuthor,
    val date: Date,
    val timestamp: Long,
    val text: String,
    val messages: Int? = null,
    val attachments: PersistentList<File>? = null,
    val user: FeedActUser? = null,
)

/*
 * Describes the last entry of a thread, with its text, author and attachments, decoded with
 * kotlinx.serialization and held in FeedThread.last.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * date and timestamp are separate keys and both are required; attachments and messages default to
 * null when absent.
 */
@Serializable
class FeedThreadStateLast(

    val id: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val timestamp: Long,
    val text: String,
    val author: FeedAuthor,
    val attachments: List<NewFile>? = null,
    val messages: Int? = null
)

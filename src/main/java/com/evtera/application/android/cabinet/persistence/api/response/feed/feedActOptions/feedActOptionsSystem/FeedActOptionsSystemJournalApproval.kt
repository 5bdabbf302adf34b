/*
 * Holds who approved a journal and when, nested as the optional approval of
 * FeedActOptionsSystemJournal.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Both fields are required, so an approval object without author or date fails to decode; date is
 * read by HttpDateSerializer.
 */
@Serializable
class FeedActOptionsSystemJournalApproval(
    val author: FeedAuthor,
    @Serializable(HttpDateSerializer::class)
    val date: Date
)

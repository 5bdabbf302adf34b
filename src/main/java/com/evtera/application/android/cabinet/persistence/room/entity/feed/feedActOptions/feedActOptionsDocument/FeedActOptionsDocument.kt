package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

/**
 * Embedded parts share the owning row; Room leaves one null when all its columns are null.
 */
class FeedActOptionsDocument(
        val type: FeedActOptionsDocumentType,
        @Embedded
        val onetime: FeedActOptionsDocumentOnetime?,
        @Embedded
        val contract: FeedActOptionsDocumentContract?,
        @Embedded
        val invoice: FeedActOptionsDocumentInvoice?,
        @Embedded
        val journal: FeedActOptionsDocumentJournal?
)

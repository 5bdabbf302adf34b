package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

/**
 * Embedded parts share the owning row; Room leaves one null when all its columns are null.
 */
data class FeedActOptionsDocument(
        @JvmField val type: FeedActOptionsDocumentType,
        @Embedded
        @JvmField val onetime: FeedActOptionsDocumentOnetime?,
        @Embedded
        @JvmField val contract: FeedActOptionsDocumentContract?,
        @Embedded
        @JvmField val invoice: FeedActOptionsDocumentInvoice?,
        @Embedded
        @JvmField val journal: FeedActOptionsDocumentJournal?
)

/*
 * Groups the per-kind detail of a feed document into one Room embeddable: a type tag plus four
 * nullable parts, each flattened into the owning table's columns under its own prefix, so the
 * parts never share a column name.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

data class FeedActOptionsDocument(
        @JvmField val type: FeedActOptionsDocumentType,
        @Embedded(prefix = "onetime_")
        @JvmField val onetime: FeedActOptionsDocumentOnetime?,
        @Embedded(prefix = "contract_")
        @JvmField val contract: FeedActOptionsDocumentContract?,
        @Embedded(prefix = "invoice_")
        @JvmField val invoice: FeedActOptionsDocumentInvoice?,
        @Embedded(prefix = "journal_")
        @JvmField val journal: FeedActOptionsDocumentJournal?
)

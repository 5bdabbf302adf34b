package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import java.util.Date

/**
 * The due date is optional; status and sum must be present in every stored invoice.
 */
class FeedActOptionsDocumentInvoice(
        val status: FeedActOptionsDocumentInvoiceStatus,
        val sum: Double,
        val dueDate: Date?
)

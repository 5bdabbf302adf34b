/*
 * Invoice part of a feed document: a status, an amount and an optional due date, one column each.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import java.util.Date

data class FeedActOptionsDocumentInvoice(
        @JvmField val status: FeedActOptionsDocumentInvoiceStatus,
        @JvmField val sum: Double,
        @JvmField val dueDate: Date?
)

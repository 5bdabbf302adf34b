/*
 * Lists an invoice document's payment states, plus cancelled.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentInvoiceStatus {
    NOT_PAID,
    PAID,
    PARTIALLY_PAID,
    CANCELLED
}

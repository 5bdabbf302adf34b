/*
 * Four invoice payment states: NOT_PAID, PARTIALLY, PAID and CANCELLED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentInvoiceStatus {
    NOT_PAID,
    PARTIALLY,
    PAID,
    CANCELLED,
}

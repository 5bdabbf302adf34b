/*
 * Four feed document types: CONTRACT, INVOICE, ONETIME and JOURNAL.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentType {
    CONTRACT,
    INVOICE,
    ONETIME,
    JOURNAL,
}

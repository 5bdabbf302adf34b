/*
 * Lists four document kinds: onetime, contract, invoice and journal.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentType {
    ONETIME,
    CONTRACT,
    INVOICE,
    JOURNAL
}

/*
 * Pairs a document type with four nullable parts; being a data class, equality compares all five
 * fields.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

data class FeedActOptionsDocument(

    val type: FeedActOptionsDocumentType,
    val onetime: FeedActOptionsDocumentOnetime?,
    val contract: FeedActOptionsDocumentContract?,
    val invoice: FeedActOptionsDocumentInvoice?,
    val journal: FeedActOptionsDocumentJournal?

)

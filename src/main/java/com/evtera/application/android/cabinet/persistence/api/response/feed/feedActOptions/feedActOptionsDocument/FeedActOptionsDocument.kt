/*
 * Describes a document attached to an act option, with a type and several optional detail blocks.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

/**
 * Each detail block defaults to null, so any block missing from the JSON decodes without error.
 */
@Serializable
class FeedActOptionsDocument(
    val type: FeedActOptionsDocumentType,
    val onetime: FeedActOptionsDocumentOnetime? = null,
    val contract: FeedActOptionsDocumentContract? = null,
    val invoice: FeedActOptionsDocumentInvoice? = null,
    val journal: FeedActOptionsDocumentJournal? = null
)

/*
 * Decoded one-time document: a status, a sum and a list of services; all three are required, since
 * none has a default value.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsService
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsDocumentOnetime (
    val status: FeedActOptionsDocumentOnetimeStatus,
    val sum: Double,
    val services: List<FeedActOptionsService>,
)

/*
 * Holds a Double margin sum and an optional, nullable date.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

import java.util.Date

data class FeedActOptionsDocumentContractMargin(

    val sum: Double,
    val date: Date?

)

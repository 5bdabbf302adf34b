/*
 * Contract margin kept inline as two columns: an amount and an optional date.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import java.util.Date

data class FeedActOptionsDocumentContractMargin(
        @JvmField val sum: Double,
        @JvmField val date: Date?
)

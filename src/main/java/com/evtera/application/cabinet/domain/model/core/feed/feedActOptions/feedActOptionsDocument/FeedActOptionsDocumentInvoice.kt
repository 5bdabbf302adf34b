/*
 * Holds invoice status, a Double sum and a nullable due date.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

import java.util.Date

data class FeedActOptionsDocumentInvoice(

    val status: FeedActOptionsDocumentInvoiceStatus,
    val sum: Double,
    val dueDate: Date?

)

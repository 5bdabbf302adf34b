/*
 * Invoice model with a status, a sum and an optional due date, which is read from the due_date key
 * by HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer

import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because dueDate defaults to null, a response may leave out due_date entirely.
 */
@Serializable
class FeedActOptionsDocumentInvoice(
  val status: FeedActOptionsDocumentInvoiceStatus,
  val sum: Double,
  @SerialName("due_date")
  @Serializable(with = HttpDateSerializer::class)
  val dueDate: Date? = null
)

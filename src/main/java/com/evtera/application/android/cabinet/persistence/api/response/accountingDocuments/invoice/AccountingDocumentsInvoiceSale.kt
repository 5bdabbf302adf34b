/*
 * Holds one sale record from a serialized response, made of three strings and a date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The date field is read and written through HttpDateSerializer, not a default serializer.
 */
@Serializable
data class AccountingDocumentsInvoiceSale(val id: String, val name: String, val number: String,
                                          @Serializable(with = HttpDateSerializer::class)
                                          val date: Date)

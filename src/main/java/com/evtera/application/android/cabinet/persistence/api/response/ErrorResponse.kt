/*
 * Serializable holder for an API error body whose error text may be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(val error: String?)

/*
 * Serializable error body whose actual, new and error strings may each be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.error

import kotlinx.serialization.Serializable

@Serializable
class UpdatePasswordErrorResponse(
    val actual: String?,
    val new: String?,
    val error: String?
)

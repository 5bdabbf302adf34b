/*
 * Decodes the server reply that carries a CSRF token under its csrf_token key.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetCSRFTokenResponse(
    @SerialName("csrf_token") val token: String
)

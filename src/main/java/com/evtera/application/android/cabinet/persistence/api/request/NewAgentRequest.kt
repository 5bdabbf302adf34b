/*
 * Serializable request body where name, phone, email and position are non-null, while comment is
 * nullable.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Serializable

@Serializable
class NewAgentRequest(
    val name: String,
    val phone: String,
    val email: String,
    val position: String,
    val comment: String?
)

/*
 * Serializable body holding a single email string, written under the key email.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Serializable

@Serializable
class UserEmailRequest(val email: String)

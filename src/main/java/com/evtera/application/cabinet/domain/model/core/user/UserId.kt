/*
 * Wraps a user's string id so it cannot mix with other ids.
 */
package com.evtera.application.cabinet.domain.model.core.user

data class UserId(val value: String)

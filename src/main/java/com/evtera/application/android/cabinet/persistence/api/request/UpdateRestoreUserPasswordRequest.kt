/*
 * Serializable body that carries a restore code, a new password and a login, each under its
 * property name.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Serializable

@Serializable
class UpdateRestoreUserPasswordRequest(val restoreCode: String, val newPassword: String, val login: String)

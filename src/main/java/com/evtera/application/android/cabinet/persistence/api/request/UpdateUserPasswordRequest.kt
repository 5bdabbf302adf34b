/*
 * Serializable password-change body whose actual and new fields are written under the keys
 * currentPassword and newPassword.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateUserPasswordRequest(@SerialName("currentPassword") val actual: String, @SerialName("newPassword") val new: String)

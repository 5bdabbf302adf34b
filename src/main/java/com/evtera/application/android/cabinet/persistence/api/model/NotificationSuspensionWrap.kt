/*
 * Wraps a suspension under the notification_suspension key; a missing key yields a null
 * suspension.
 */
package com.evtera.application.android.cabinet.persistence.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSuspensionWrap(
    @SerialName("notification_suspension")
    val notificationSuspension: NotificationSuspension? = null
)

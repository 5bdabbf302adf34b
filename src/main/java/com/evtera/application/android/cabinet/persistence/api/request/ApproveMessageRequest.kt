package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApproveMessageRequest(
    @SerialName("messageApprovalStatus")
    val status: String,
) {
    // Fixed value that must always be present in the payload
    @Required
    val v2: Int = 1
}

package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class DebtDocumentClosingDebitStatus {
    DONE,
    AWAIT,
    SUSPENDED,
}

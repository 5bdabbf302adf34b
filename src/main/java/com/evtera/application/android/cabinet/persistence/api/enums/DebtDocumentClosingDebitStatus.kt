/*
 * Closing-debit status values; JSON uses the lowercase SerialName strings, not the constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DebtDocumentClosingDebitStatus {
    @SerialName("done")
    DONE,
    @SerialName("await")
    AWAIT,
    @SerialName("suspended")
    SUSPENDED,
}

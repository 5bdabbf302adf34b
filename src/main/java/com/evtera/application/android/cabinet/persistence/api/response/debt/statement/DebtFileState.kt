/*
 * Holds a debt file's status, read from the JSON key "status", and a reason string, for kotlinx
 * serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.statement

import com.evtera.application.android.cabinet.persistence.api.enums.DebtBankFileStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DebtFileState(

    @SerialName("status")
    val fileStatus: DebtBankFileStatus,

    val reason: String
) {
    /**
     * Builds a state with status OK and a fixed reason text.
     */
    constructor() : this(DebtBankFileStatus.OK, "TextText text")
}

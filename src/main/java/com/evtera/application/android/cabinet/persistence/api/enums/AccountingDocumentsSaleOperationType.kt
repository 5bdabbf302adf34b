/*
 * Sale operation types, read and written as their exact constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class AccountingDocumentsSaleOperationType {
    GOODS,
    SERVICES,
    COMMISSION,
    EQUIPMENT,
    NO_OWNERSHIP,
}

/*
 * Serializable client search status values, matched in JSON by their exact constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class AccountingDocumentsClientSearchStatus {
    FOUND,
    NOT_FOUND,
    CREATE,
    REQUEST_ERROR,
    SERVICE_ERROR,
}

/*
 * Journal status values serialized by constant name; AUTOAGREED is one word, distinct from AGREED.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class JournalStatus {
    FORMED,
    APPROVING,
    APPROVED,
    REWORK,
    AGREED,
    AUTOAGREED,
    PUBLISHED,
    UNPUBLISHED,
}

/*
 * Lists eight journal statuses, from formed to auto-agreed.
 */
package com.evtera.application.cabinet.domain.model.core.journal

enum class JournalStatus {
    FORMED,
    APPROVING,
    APPROVED,
    REWORK,
    PUBLISHED,
    UNPUBLISHED,
    AGREED,
    AUTOAGREED
}

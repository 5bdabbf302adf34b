/*
 * Translates each response journal status into the domain status of the same name, one to one.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.journals

import com.evtera.application.cabinet.domain.model.core.journal.JournalStatus
import com.evtera.application.android.cabinet.persistence.api.enums.JournalStatus as JournalStatusDto

fun JournalStatusDto.mapToDomain(): JournalStatus {
    // As a returned when over an enum with no else branch, it must cover every DTO constant, so a
    // new constant fails to compile until it is mapped.
    return when (this) {
        JournalStatusDto.FORMED -> JournalStatus.FORMED
        JournalStatusDto.APPROVING -> JournalStatus.APPROVING
        JournalStatusDto.APPROVED -> JournalStatus.APPROVED
        JournalStatusDto.REWORK -> JournalStatus.REWORK
        JournalStatusDto.PUBLISHED -> JournalStatus.PUBLISHED
        JournalStatusDto.UNPUBLISHED -> JournalStatus.UNPUBLISHED
        JournalStatusDto.AGREED -> JournalStatus.AGREED
        JournalStatusDto.AUTOAGREED -> JournalStatus.AUTOAGREED
    }
}

/*
 * Two chat suspension states, STARTED and ENDED, with nothing in between.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.chat

enum class SuspensionStatus {
    STARTED,
    ENDED,
}

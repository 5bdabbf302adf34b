/*
 * Lists the two states of a suspension: started or ended.
 */
package com.evtera.application.cabinet.domain.model.core.debt

enum class SuspensionStatus {
    STARTED,
    ENDED
}

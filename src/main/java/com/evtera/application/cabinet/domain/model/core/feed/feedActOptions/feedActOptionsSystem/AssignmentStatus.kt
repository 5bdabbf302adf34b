/*
 * Lists five assignment states, from template and approving to done.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class AssignmentStatus {
    TEMPLATE,
    APPROVING,
    WORK,
    CANCELED,
    DONE
}

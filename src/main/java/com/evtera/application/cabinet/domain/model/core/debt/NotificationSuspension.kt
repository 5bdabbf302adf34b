/*
 * Holds an organization's suspension end date and reason, with one typed error for a past date and
 * one for a blank reason.
 */
package com.evtera.application.cabinet.domain.model.core.debt

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.architecture.domain.state.StateError
import java.util.Date

class NotificationSuspension {

    /**
     * Must be set before it is read, or lateinit throws.
     */
    lateinit var organizationId: OrganizationId

    var untilDate: Date? = null

    var reason: String? = null

    /**
     * Error is sealed, so a when over it covers both cases without an else.
     */
    sealed class Error(message: String) : StateError(message) {

        object UntilDateLessCurrentDate : Error("Until date is less than the current date")

        object ReasonIsBlank : Error("Reason cannot be blank")
    }
}

/*
 * Wraps a device string in a value that checks itself on construction and rejects blank text
 * through the shared State error mechanism.
 */
package com.evtera.application.cabinet.domain.model.core.deviceNotification

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.ensure

data class Device @Throws(DomainModelException::class) constructor(val value: String) {
    init {
        val builder = State.Builder()
        builder.state = State.EMPTY
        // isBlank also catches whitespace-only input such as three spaces, and because the message
        // interpolates value, it then begins with that blank text.
        if (value.isBlank()) builder.addError(StateError("$value cannot be blank", CannotBeBlankError()))
        // ensure decides the outcome from the collected state, and the constructor declares
        // DomainModelException for a rejected value.
        builder.state.ensure()
    }
}

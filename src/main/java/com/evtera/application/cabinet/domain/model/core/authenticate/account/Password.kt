package com.evtera.application.cabinet.domain.model.core.authenticate.account

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.ensure

data class Password @Throws(DomainModelException::class) constructor(
    val value: String) {

    init {

        // At most one error is recorded. The blank check wins, so a blank value is never reported
        // as short.
        ensure(State
            .EMPTY
            .mutate { builder ->
                if (value.isBlank()) {
                    builder.addError(StateError(
                        message = value + " cannot be blank",
                        cause = CannotBeBlankError()))
                } else if (value.length < MIN_PASSWORD_LENGTH) {
                    builder.addError(StateError(
                        message = value + " is short",
                        cause = InvalidPasswordLengthException()))
                }
            })
    }

    companion object {

        /**
         * The length check uses <, so a password exactly this long is accepted.
         */
        private const val MIN_PASSWORD_LENGTH = 0
    }

    class InvalidPasswordLengthException : Exception()
}

package com.evtera.application.cabinet.domain.model.core.authenticate.account

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.ensure

data class Email @Throws(DomainModelException::class) constructor(
    val value: String) {

    /**
     * Runs on every construction, and copy calls the constructor too, so copy also goes through
     * validate.
     */
    init {
        validate(value)
    }

    companion object {

        private val PATTERN = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        @Throws(DomainModelException::class)
        fun validate(value: String) {
            ensure(State.EMPTY.mutate {
                // Blank is checked first, so a blank value gets only the blank error and never the
                // format error.
                if (value.isBlank()) {
                    addError(StateError(message = "$value cannot be blank", exception = CannotBeBlankError()))
                } else if (!PATTERN.matches(value)) {
                    addError(StateError(message = "$value is not an email", exception = InvalidEmailException()))
                }
            })
        }
    }

    class InvalidEmailException : Exception()
}

/*
 * Password value object validated on construction. The companion's validatePassword returns the
 * rules as a State.Builder lambda rather than running them. init applies that lambda to
 * State.EMPTY through mutate and hands the result to ensure, which the constructor declares may
 * throw DomainModelException.
 */
package com.evtera.application.cabinet.domain.model.core.authenticate.account

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.ensure

data class Password @Throws(DomainModelException::class) constructor(
    val value: String) {

    init {
        ensure(State.EMPTY.mutate(validatePassword(value)))
    }

    companion object {

        /**
         * The branches are exclusive, so at most one error is added per value. A blank value
         * reports only the blank error, even when it is also short.
         */
        fun validatePassword(value: String): State.Builder.() -> Unit = {
            if (value.isBlank()) {
                addError(StateError(
                    message = value + " cannot be blank",
                    exception = CannotBeBlankError()))
            } else if (value.length < MIN_PASSWORD_LENGTH) {
                addError(StateError(
                    message = value + " is short",
                    exception = InvalidPasswordLengthException()))
            }
        }

        private const val MIN_PASSWORD_LENGTH = 0
    }

    /**
     * Marker exception carried inside the StateError for the length rule.
     */
    class InvalidPasswordLengthException : Exception()
}

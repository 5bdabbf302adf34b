/*
 * Wraps an account name string and validates it during construction. The init block collects
 * errors in a State.Builder, then passes the built state to ensure. The constructor declares
 * DomainModelException for the case where that state holds errors.
 */
package com.evtera.application.cabinet.domain.model.core.authenticate.account

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.ensure

data class Name @Throws(DomainModelException::class) constructor(


    val value: String) {

    init {

            val builder = State.Builder()
            // Starts from the empty state, so the blank check below is the only source of errors.
            builder.state = State.EMPTY
            // Blank covers both empty and whitespace-only text, such as "" or "   ".
            if (value.isBlank()) {
                builder.addError(StateError(
                        message = value + " cannot be blank",
                        exception = CannotBeBlankError()))
            }
            ensure(builder.state)

    }
}

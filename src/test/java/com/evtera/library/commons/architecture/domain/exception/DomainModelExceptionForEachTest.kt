package com.evtera.library.commons.architecture.domain.exception

import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.ensure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainModelExceptionForEachTest {

    @Test
    fun aFieldErrorNestedUnderItsTagReachesThatField() {
        // Built as LoginInteractor reports a blank login: the field's own state under the field's tag.
        val loginState = State.EMPTY.mutate { addError(StateError("blank", CannotBeBlankError())) }
        val state = State.EMPTY.mutate {
            try {
                ensure(loginState)
            } catch (e: Exception) {
                addInnerError(StateTag(LoginInteractor.Argument::login), StateError("Login error", e))
            }
            addError(StateError("top"))
        }
        val seen = mutableListOf<Pair<StateTag?, StateError>>()
        DomainModelException(state).forEach { tag, error -> seen += tag to error }

        assertEquals(2, seen.size)
        assertEquals(null to "top", seen[0].first to seen[0].second.message)
        assertEquals(LoginInteractor.Argument::login, seen[1].first?.property)
        assertTrue(seen[1].second.exception is CannotBeBlankError)
    }
}

/*
 * Flattens state errors into one callback stream of (tag, error) pairs, and unpacks any error
 * whose exception is a DomainModelException into the errors of that exception's own state.
 */
package com.evtera.library.commons.architecture.domain.exception

import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.forEachInternal

/**
 * Лямбда выражение для, обработки лямбда функции исключения доменной модели
 *
 * @property defaultTag тэг по умолчанию
 * @property function функция
 */
class DomainModelErrorFlattener(
    private val defaultTag: StateTag,
    private val function: (StateTag?, StateError) -> Unit,
) : Function2<StateTag?, StateError, Unit> {

    override fun invoke(tag: StateTag?, e: StateError) {
        val resolvedTag = tag ?: defaultTag
        val exception = e.exception
        if (exception is DomainModelException) {
            // Errors at the nested state's top level get resolvedTag, while those in its inners
            // keep their own keys.
            exception.state.forEachInternal(null, DomainModelErrorFlattener(resolvedTag, function))
        } else {
            function(resolvedTag, e)
        }
    }
}

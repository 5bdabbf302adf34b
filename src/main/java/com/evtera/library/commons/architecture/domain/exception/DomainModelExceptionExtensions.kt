package com.evtera.library.commons.architecture.domain.exception

import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.forEachInternal

/** Обход ошибок исключения доменной модели с их тэгами; у ошибок верхнего уровня тэга нет */
fun DomainModelException.forEach(function: (StateTag?, StateError) -> Unit) {
    state.errors.forEach { function(null, it) }
    state.inners.forEach { (tag, inner) -> inner.forEachInternal(tag, DomainModelErrorFlattener(tag, function)) }
}

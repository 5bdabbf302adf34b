package com.evtera.library.commons.architecture.domain.exception

import com.evtera.library.commons.architecture.domain.state.State

/** Исключение доменной модели */
class DomainModelException(val state: State) : Exception(state.toString())

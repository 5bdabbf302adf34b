package com.evtera.library.commons.architecture.domain.state

/**
 * Ошибка состояния
 *
 * @property message сообщение
 * @property exception исключение
 */
open class StateError(
    val message: String? = null,
    val exception: Exception? = null,
)

package com.evtera.library.commons.architecture.domain.state

import kotlin.reflect.KProperty1

/**
 * Тэг состояния
 *
 * @property property свойство
 */
data class StateTag(
    val property: KProperty1<*, *>,
)

package com.evtera.library.commons.architecture.domain.state

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Тэг состояния
 *
 * @property property свойство
 */
data class StateTag(
    val property: PropertyReference1Impl,
)

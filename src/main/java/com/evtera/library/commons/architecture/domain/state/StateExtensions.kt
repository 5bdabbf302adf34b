package com.evtera.library.commons.architecture.domain.state

import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.exception.DomainModelErrorFlattener

/**
 * Печать невалидного состояния и его вложенных состояний с отступами
 *
 * @param stateTag тэг состояния
 * @param builder строитель строки
 * @param offset символ отступа
 * @param level уровень вложенности
 */
fun State.buildPrintString(stateTag: String, builder: StringBuilder, offset: Char, level: Int) {
    // The tag line is indented by level characters and its error lines by one more. For example,
    // level 2 gives two tabs, then three.
    val offsetStr = CharArray(level) { offset }.joinToString(separator = "") { it.toString() }
    val errorOffsetStr = CharArray(level + 1) { offset }.joinToString(separator = "") { it.toString() }
    if (!isValid) {
        builder.append(offsetStr)
        builder.append(stateTag + ":\n")
        errors.forEach { e ->
            builder.append(errorOffsetStr)
            builder.append(e.message)
            val exception = e.exception
            if (exception != null) {
                builder.append("Exception: ")
                builder.append(exception)
            }
            builder.append("\n")
        }
        // Nested states print one level deeper under the text of their property reference. Valid
        // ones print nothing.
        inners.forEach { (tag, value) -> value.buildPrintString(tag.property.toString(), builder, offset, level + 1) }
    }
}

/**
 * Принудить к валидному состоянию
 *
 * @param [State] состояние
 * @throws DomainModelException исключение доменной модели
 */
@Throws(DomainModelException::class)
fun State.ensure() {
    if (!isValid) {
        throw DomainModelException(this)
    }
}

@Throws(DomainModelException::class)
@JvmName("ensureState")
fun ensure(state: State) = state.ensure()

/** Обход ошибок состояния и всех вложенных состояний вместе с их тэгами */
fun State.forEachInternal(tag: StateTag?, flattener: DomainModelErrorFlattener) {
    // Errors at this level get the caller's tag. Nested ones get their own map key.
    errors.forEach { flattener(tag, it) }
    inners.forEach { it.value.forEachInternal(it.key, flattener) }
}

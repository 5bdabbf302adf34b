/*
 * Holds an immutable tree of errors, where each node has its own errors plus child states keyed by
 * property tag. mutate seeds a Builder with the current state, each add call swaps in a new State,
 * and the last one is returned. Validity is fixed at construction for the whole subtree.
 */
package com.evtera.library.commons.architecture.domain.state

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

/**
 * Состояние
 *
 * @property errors ошибки
 * @property inners вложенные состояния
 * @property isValid валидность
 */
class State(
    val errors: ImmutableList<StateError>,
    val inners: ImmutableMap<StateTag, State>,
) {

    /**
     * Evaluated once and recursively, so a state with no errors of its own is still invalid if any
     * nested state has one.
     */
    val isValid: Boolean = errors.isEmpty() && inners.values.all(State::isValid)

    /** Строитель состояния */
    class Builder {

        /** Состояние */
        lateinit var state: State

        /**
         * Добавление ошибки
         *
         * @param e ошибка
         */
        fun addError(e: StateError) {
            state = state.run {
                State(errors = errors.toPersistentList().add(e), inners = inners)
            }
        }

        /**
         * Добавление вложенной ошибки
         *
         * @param tag тэг
         * @param e ошибка
         */
        fun addInnerError(tag: StateTag, e: StateError) {
            state = state.run {
                val newInners = inners.toPersistentMap()
                State(
                    errors = errors,
                    inners = newInners.put(
                        key = tag,
                        value = (inners[tag] ?: EMPTY).run {
                            // A missing tag starts from EMPTY, so the first error for a tag
                            // creates that child state holding one error.
                            State(errors = errors.toPersistentList().add(e), inners = inners)
                        },
                    ),
                )
            }
        }
    }

    /**
     * Мутация состояния
     *
     * @param block блок
     * @return состояние
     */
    inline fun mutate(block: Builder.() -> Unit): State {
        return Builder()
            .apply {
                this.state = this@State
            }
            .apply(block)
            .state
    }

    /**
     * Prints with tab indentation and an empty tag for the root, and a valid state yields an empty
     * string.
     */
    override fun toString(): String = buildString {
        this@State.buildPrintString("", this, '\t', 0)
    }

    companion object {

        /** Пустое состояние */
        @JvmField
        val EMPTY: State = State(persistentListOf(), persistentMapOf())
    }
}

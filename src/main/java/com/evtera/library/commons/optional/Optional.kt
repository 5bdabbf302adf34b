/*
 * Container that treats a null value as empty. Presence decides equality, hashing and the string
 * form. The value can be set only inside the module, for example by toOptional.
 */
package com.evtera.library.commons.optional

import java.util.NoSuchElementException

class Optional<T> {

    internal var value: T? = null

    override fun equals(other: Any?): Boolean {
        // Two empty instances are equal, and two present instances are equal when their values are
        // equal.
        return other is Optional<*> && other.isPresent == isPresent &&
                (!isPresent || other.get() == get())
    }

    fun get(): T {
        if (!isPresent) {
            // Throws NoSuchElementException when empty.
            throw NoSuchElementException("No value present")
        }
        return value!!
    }

    override fun hashCode(): Int {
        // Every empty instance hashes to 0, which matches the fact that all empty instances are
        // equal.
        return if (isPresent)
            value!!.hashCode()
        else 0
    }

    fun ifPresent(action: (value: T) -> Unit) {
        if (isPresent) {
            action(get())
        }
    }

    val isPresent: Boolean
        get() =
            value != null

    override fun toString(): String {
        return if (isPresent)
            // Example: a value of 5 prints as Optional[5].
            String.format("Optional[%s]", get())
        else "Optional.empty"
    }


}

/*
 * Converts between nullable values and Optional, with null becoming an empty Optional.
 */
package com.evtera.library.commons.optional

fun <T> Optional<T>.orNull() = if (isPresent) get() else null

fun <T> T?.toOptional(): Optional<T> {
    return this?.let {
        Optional<T>().also { optional ->
            optional.value = it
        }
    } ?: Optional()
}

/*
 * List helper treating an empty list like a missing one.
 */
package com.evtera.library.commons

fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this

/*
 * String helper turning an empty string into null, keeping blank ones.
 */
package com.evtera.library.commons

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

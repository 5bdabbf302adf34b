package com.evtera.library.commons

/**
 * Fails with IllegalStateException via checkNotNull, carrying "<name> cannot be null".
 */
fun require(name: String, value: Any?) {
    checkNotNull(value) {
        "$name cannot be null"
    }
}

/**
 * The value itself, or IllegalStateException with "<name> cannot be null".
 */
fun <T : Any> T?.require(name: String): T = checkNotNull(this) {
    "$name cannot be null"
}

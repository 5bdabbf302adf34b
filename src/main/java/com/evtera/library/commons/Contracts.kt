package com.evtera.library.commons

/**
 * Fails with IllegalStateException via checkNotNull, carrying "<name> cannot be null".
 */
fun require(name: String, value: Any?) {
    checkNotNull(value) {
        "$name cannot be null"
    }
}

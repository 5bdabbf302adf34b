/*
 * Passes a string on to the wrapped callback.
 */
package com.evtera.application.android.cabinet.createAccount

class StringValueHandler(
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        // The value passes through unchanged.
        onValueChange(value)
    }
}

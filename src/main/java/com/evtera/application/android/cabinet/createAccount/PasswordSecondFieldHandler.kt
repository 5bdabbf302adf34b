/*
 * Stores the text of the second password field in the view model state.
 */
package com.evtera.application.android.cabinet.createAccount

class PasswordSecondFieldHandler(
    private val model: CreateAccountViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
        // The value is stored as is, with no check or trimming.
        model.state.passwordSecondField = value
    }
}

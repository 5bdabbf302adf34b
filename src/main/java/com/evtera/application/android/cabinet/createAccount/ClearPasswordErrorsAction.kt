/*
 * Clears both password error messages on the view model's shared state, which hides any shown
 * errors.
 */
package com.evtera.application.android.cabinet.createAccount

class ClearPasswordErrorsAction(private val viewModel: CreateAccountViewModel) {
    fun clear() {
        viewModel.state.passwordFirstError = null
        viewModel.state.passwordSecondError = null
    }
}

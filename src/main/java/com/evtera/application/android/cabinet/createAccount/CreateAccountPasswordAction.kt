/*
 * Validates the two password fields from the view model state. When they pass, it emits a
 * NewPasswordArgument on the view model's createPasswordSubject. The checks run in order, blank
 * first and then equality. The method returns at the first failure, so each call sets only one
 * kind of error. It does not clear errors set by earlier calls.
 */
package com.evtera.application.android.cabinet.createAccount

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evtera.cabinet1c.R

class CreateAccountPasswordAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: CreateAccountViewModel,
    private val code: String,
    private val login: String,
    private val context: Context
) {
    operator fun invoke() {
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        keyboardController?.hide()
        val firstField = viewModel.state.passwordFirstField
        val secondField = viewModel.state.passwordSecondField

        // isBlank treats whitespace-only input as empty, so "   " counts as missing.
        val isEmpty = firstField.isBlank() || secondField.isBlank()
        if (isEmpty) {
            val errorText = context.getString(R.string.create_account_password_error_empty)
            // Each blank field is marked on its own. For example, with "abc" and "" only the
            // second field gets the error.
            if (firstField.isBlank()) viewModel.state.passwordFirstError = errorText
            if (secondField.isBlank()) viewModel.state.passwordSecondError = errorText
            return
        }
        val notEquals = firstField != secondField
        if (notEquals) {
            // A mismatch is reported on the second field only; the first field's error is left as
            // it was.
            viewModel.state.passwordSecondError =
                context.getString(R.string.create_account_password_error_equals)
            return
        }

        val newPass = NewPasswordArgument(
            code, login,
            firstField
        )
        viewModel.createPasswordSubject.onNext(newPass)
    }
}

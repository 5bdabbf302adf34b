/*
 * Checks the sign-in form's field errors, read from its two TextInputLayouts in order (login, then
 * password), first for blank input and then for a wrong password.
 */
package com.evtera.application.android.cabinet.authenticator

import com.evtera.application.android.cabinet.splash.Screens
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginTest : ServerTest() {

    @Test
    fun blankFieldsAndAWrongPasswordShowTheirErrors() {
        val (_, form) = signInForm()
        val (login, password) = Screens.views<TextInputLayout>(form)
        fun errors() = listOf(login.error?.toString(), password.error?.toString())

        // A login of a single space counts as blank, since both errors must appear.
        submit(form, " ", "")
        Screens.await("blank errors") { errors().takeIf { it.all { e -> e != null } } }
        assertEquals(listOf("Введите логин", "Введите пароль"), errors())

        submit(form, "client", "wrong")
        // The blank-input errors are still shown, so the wait keys on the login error changing to
        // the server's answer.
        Screens.await("wrong password errors") { errors().takeIf { it[0] == "Неверный логин" } }
        assertEquals(listOf("Неверный логин", "Неверный пароль"), errors())
    }
}

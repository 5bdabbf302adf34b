/*
 * Immutable login and password pair, compared by value as a data class.
 */
package com.evtera.application.android.cabinet.authenticator.login

data class LoginParams(
    val login: String,
    val password: String
)

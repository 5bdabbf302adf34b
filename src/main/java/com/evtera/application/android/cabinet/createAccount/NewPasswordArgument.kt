/*
 * Carries one password submission from the screen into the view model's update stream.
 */
package com.evtera.application.android.cabinet.createAccount

internal data class NewPasswordArgument(
    val code: String,
    val login: String,
    val password: String,
)

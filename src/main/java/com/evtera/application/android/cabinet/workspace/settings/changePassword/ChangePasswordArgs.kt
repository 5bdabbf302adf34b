/*
 * Holds the three field texts captured when the change-password button is pressed.
 */
package com.evtera.application.android.cabinet.workspace.settings.changePassword

class ChangePasswordArgs(
    val oldPassword: String,
    val newPassword: String,
    val retryPassword: String
)

/*
 * Writes the given string into editUserName on the held activity. The cast throws
 * ClassCastException unless that activity is an AccountActivity.
 */
package com.evtera.application.android.cabinet.di

import androidx.appcompat.app.AppCompatActivity
import com.evtera.application.android.cabinet.workspace.account.AccountActivity

internal class EditUserNameSetter(private val activity: AppCompatActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        (activity as AccountActivity).editUserName = value
    }
}

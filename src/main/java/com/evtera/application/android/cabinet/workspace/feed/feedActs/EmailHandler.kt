/*
 * Hands an email address to the activity's emailOrChooser helper, as a plain (String) -> Unit
 * callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity

import com.evtera.library.android.commons.emailOrChooser

class EmailHandler(
    private val activity: AppCompatActivity
) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.emailOrChooser(email)
    }
}

/*
 * Callback that passes each email address it receives to the activity's emailOrChooser extension
 * without checking the string first.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import com.evtera.library.android.commons.emailOrChooser

class EmailHandler(
    private val activity: AppCompatActivity
) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.emailOrChooser(email)
    }
}

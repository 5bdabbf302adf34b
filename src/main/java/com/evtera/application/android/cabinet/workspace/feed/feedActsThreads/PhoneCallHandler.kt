/*
 * Callback that passes each phone number string it receives, unchanged, to the activity's phone
 * extension.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import com.evtera.library.android.commons.phone

class PhoneCallHandler(
    private val activity: AppCompatActivity
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        activity.phone(phoneNumber)
    }
}

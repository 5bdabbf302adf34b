/*
 * Hands a phone number to the activity's phone helper, as a plain (String) -> Unit callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity

import com.evtera.library.android.commons.phone

class PhoneCallHandler(
    private val activity: AppCompatActivity
) : (String) -> Unit {
    override fun invoke(phone: String) {
        activity.phone(phone)
    }
}

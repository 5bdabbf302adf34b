package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

// Back button of the top bar: leaves the screen as the system back does.
internal class ActivityBackCallback(private val context: Activity) : () -> Unit {
    override fun invoke() {
        context.onBackPressed()
    }
}

/*
 * Wraps an activity as a function from a string resource id to its browse call, so the link layout
 * can use it as a click handler.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

import com.evtera.application.android.cabinet.core.browse

internal class BrowseLinkHandler(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(urlRes: Int) {
        activity.browse(urlRes)
    }
}

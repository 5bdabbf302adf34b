/*
 * Opens a URL with Anko's browse on the given activity, as a plain (String) -> Unit callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity

import org.jetbrains.anko.browse

class BrowseLinkHandler(
    private val activity: AppCompatActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.browse(url)
    }
}

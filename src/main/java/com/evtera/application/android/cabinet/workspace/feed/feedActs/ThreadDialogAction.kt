/*
 * Hides the soft keyboard, then shows a ThreadDialogFragment only when none is already attached
 * under its tag.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

class ThreadDialogAction(
    private val controller: SoftwareKeyboardController?,
    private val activity: AppCompatActivity,
    private val viewModel: FeedActsViewModel,
    private val onOpenThread: (FeedActId, FeedThreadId?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null controller leaves the keyboard as it is.
        controller?.hide()
        val fragmentManager = activity.supportFragmentManager
        // The callback passes the act and thread straight on to onOpenThread.
        // The class name serves as the fragment tag.
        val tag = ThreadDialogFragment::class.java.name
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragment = ThreadDialogFragment(viewModel, onOpenThread)
            // showNow commits at once, so a quick second tap finds the fragment by tag and opens
            // no duplicate.
            fragment.showNow(fragmentManager, tag)
        }
    }
}

package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.SoftwareKeyboardController

class ThreadDialogAction(
    private val controller: SoftwareKeyboardController?,
    private val activity: AppCompatActivity,
    private val viewModel: FeedActsViewModel,
    private val function2: (FeedActsViewModel?, FeedListFragmentChatData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Hides the keyboard before the dialog covers the input.
        controller?.hide()
        val fragmentManager = activity.supportFragmentManager
        // The callback passes the model and chat data straight on to function2.
        val fragment = ThreadDialogFragment(viewModel) { model, chatData ->
            function2(model, chatData)
        }
        if (!fragment.isAdded) {
            // The class name serves as the fragment tag.
            fragment.show(fragmentManager, ThreadDialogFragment::class.java.name)
        }
    }
}

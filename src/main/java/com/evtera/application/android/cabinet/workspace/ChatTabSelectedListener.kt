/*
 * Turns a selected tab position into a chat-selected flag and pushes it to the activity subject
 * and the chat fragment.
 */
package com.evtera.application.android.cabinet.workspace

class ChatTabSelectedListener(private val activity: WorkspaceActivity) : (Int) -> Unit {
    override fun invoke(tabPosition: Int) {
        // position of the chat tab
        val isChatSelected = tabPosition == 2
        activity.chatSelectionStateSubject.onNext(isChatSelected)
        activity.adapter.chatFragment.feedVisibilityState = isChatSelected
    }
}

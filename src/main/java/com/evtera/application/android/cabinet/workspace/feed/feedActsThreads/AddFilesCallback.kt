package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

/**
 * Hands the chosen files to the draft held by model.sendingMessage.
 */
private class AddFilesCallback(private val model: FeedActsThreadViewModel) : (List<Any>) -> Unit {
    override fun invoke(files: List<Any>) {
        model.sendingMessage.addFiles(files)
    }
}

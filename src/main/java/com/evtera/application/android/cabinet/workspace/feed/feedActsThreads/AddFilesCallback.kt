/*
 * Passes a list of files to the view model's sendingMessage through addFiles, changing nothing on
 * the way.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.file.File

internal class AddFilesCallback(private val model: FeedActsThreadViewModel) : (List<File>) -> Unit {
    override fun invoke(files: List<File>) {
        model.sendingMessage.addFiles(files)
    }
}

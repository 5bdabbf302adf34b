/*
 * Saves one FeedAct and links the given files to it by running a FeedActLocalFilesSaveTask inside
 * a single database transaction, as an RxJava mapping step that yields Unit.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.file.File

import io.reactivex.rxjava3.functions.Function

internal class AddLocalFeedThreadSaver(
    private val repository: AndroidFeedActThreadRepository,
    private val feedAct: FeedAct,
) : Function<List<File>, Unit> {

    /**
     * The act row and its file joins are written in one transaction, so they are stored together
     * or not at all.
     */
    override fun apply(files: List<File>) = repository.cabinetDatabase.runInTransaction(
        FeedActLocalFilesSaveTask(
            repository = repository,
            feedAct = feedAct,
            files = files,
        ),
    )
}

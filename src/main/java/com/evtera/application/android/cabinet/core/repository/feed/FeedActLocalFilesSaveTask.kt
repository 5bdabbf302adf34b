/*
 * Stores one FeedAct marked as local, then links each given file to it through FeedFileJoin rows.
 * It is a Runnable, which lets the caller run both writes inside one database transaction.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.file.File

internal class FeedActLocalFilesSaveTask(
    private val repository: AndroidFeedActThreadRepository,
    private val feedAct: FeedAct,
    private val files: List<File>,
) : Runnable {

    override fun run() {
        repository.feedActDao.insertOrUpdate(listOf(
            feedAct.mapToRoom().copy(
                isLocal = true,
            ),
        ))
        // Each join pairs the act id with the file's local id.
        val fileJoins = files.map { file -> FeedFileJoin(feedAct.id.value, file.identity.localId) }
        // When there are no files, the join insert is skipped.
        if (fileJoins.isNotEmpty()) {
            repository.feedFileJoinDao.insertOrUpdate(fileJoins)
        }
    }
}

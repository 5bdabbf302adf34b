/*
 * Rx function that returns a copy of the held feed act with its attachments replaced by the
 * present files from the input list.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Function
import kotlinx.collections.immutable.toPersistentList

internal class PrepareMessageMapper(
    private val feedAct: FeedAct
) : Function<List<Optional<File>>, FeedAct> {

    override fun apply(optionalFiles: List<Optional<File>>): FeedAct {
        // Absent entries are dropped, so an empty input clears the attachments.
        val files = optionalFiles
            .filter { it.isPresent }
            .map { it.get() }

        return feedAct.copy(attachments = files.toPersistentList())
    }
}

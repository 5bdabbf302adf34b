/*
 * Cancels a pending thread send when nothing remains to send. If the first feed row has no files
 * and blank content, the repository cancels sending for the act in its thread and organization;
 * otherwise the Completable completes without doing anything.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class CancelThreadSendingFileFunction(
    private val repository: AndroidFeedChatRepository,
    private val feedActId: FeedActId,
    private val feedThreadId: FeedThreadId,
    private val organizationId: OrganizationId
) : Function<List<FeedWithFiles>, Completable> {

    override fun apply(list: List<FeedWithFiles>): Completable {
        return when {
            // Only the first row is checked, and first() throws NoSuchElementException on an empty
            // list, so the list must hold at least one row.
            list.first().files.isEmpty() &&
                list.first().feedAct.content.isBlank() -> repository.cancelThreadSending(
                feedActId,
                feedThreadId,
                organizationId
            )
            else -> Completable.complete()
        }
    }
}

/*
 * Declares the feed chat contract: sending acts to topics and threads as Completables, cancelling
 * a whole send or a single file, syncing, inserting history, badge visibility and the ids of acts
 * being sent. Upload progress comes through a BehaviorSubject of UploadState, so a new subscriber
 * gets the latest value at once.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

interface FeedChatRepository {

    fun uploadStates(): BehaviorSubject<UploadState>

    fun sendFeed(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        params: FeedActSendParams,
    ): Completable

    fun sendFeedThread(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        feedThreadId: FeedThreadId,
        params: FeedActSendParams
    ): Completable

    /**
     * Parameter order differs between the cancel methods: cancelSending and cancelThreadSending
     * take the act id first, while the file variants take the organization id first.
     */
    fun cancelSending(
        feedActId: FeedActId,
        feedTopicId: FeedTopicId,
        organizationId: OrganizationId
    ): Completable

    fun cancelSendingFile(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        feedActId: FeedActId,
        fileId: FileId,
    ): Completable

    fun cancelThreadSending(
        feedActId: FeedActId,
        feedThreadId: FeedThreadId,
        organizationId: OrganizationId
    ): Completable

    fun cancelThreadSendingFile(
        organizationId: OrganizationId,
        feedThreadId: FeedThreadId,
        feedActId: FeedActId,
        fileId: FileId,
    ): Completable

    /**
     * insertFeedHistory and repeatSending return Unit rather than a Completable, so callers cannot
     * chain on or wait for their completion.
     */
    fun insertFeedHistory(history: FeedHistory, organizationId: OrganizationId, feedMode: FeedMode)

    fun repeatSending(repeatActId: FeedActId)

    fun sync(organizationId: OrganizationId): Completable

    fun setChatBadgeVisibility(visibility: Boolean)

    fun setChatThreadBadgeVisibility(visibility: Boolean)

    val chatBadgeVisible: Observable<Boolean>

    /**
     * RxJava 3 does not allow null items, so these streams wrap the act id in Optional.
     */
    fun sendingFeedId(): Observable<Optional<FeedActId>>

    fun sendingThreadFeedId(): Observable<Optional<FeedActId>>
}

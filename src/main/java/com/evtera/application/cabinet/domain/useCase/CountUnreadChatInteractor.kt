package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Emits the unread chat count of the selected organization and follows later selection changes.
 */
class CountUnreadChatInteractor(
    private val organizationRepository: OrganizationRepository,
    private val feedTopicRepository: FeedTopicRepository

) : Interactor<Unit, Flowable<CountUnreadChatInteractor.Response>> {

    /**
     * Empty organization lists are skipped. A non-empty list with no selected organization makes
     * first throw, which ends the stream with an error. switchMap drops the previous
     * organization's count stream when the selection changes. distinctUntilChanged drops repeats,
     * so counts 3, 3, 5 emit 3, 5.
     */
    override fun execute(argument: Unit): Flowable<Response> =
        organizationRepository.changes()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .filter { organizations: List<Organization> ->
                organizations.isNotEmpty()
            }
            .map { organizations: List<Organization> ->
                organizations.first { organization: Organization ->
                    organization.isSelected
                }
            }
            .switchMap { organization: Organization ->
                feedTopicRepository.changesUnreadCount(id = organization.identity)
                    .map { unreadCount: Int ->
                        Response(unreadCount = unreadCount)
                    }
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())


    /**
     * distinctUntilChanged compares this data class's generated equality, which is just
     * unreadCount.
     */
    data class Response(
        val unreadCount: Int
    )
}

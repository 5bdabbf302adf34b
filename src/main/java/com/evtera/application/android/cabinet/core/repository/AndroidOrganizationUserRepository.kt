/*
 * Serves organization users by pairing a remote API with a Room DAO cache, and returns RxJava
 * streams and results in domain form. Most reads try the DAO first and fall back to the API. API
 * users are mapped to Room entities with a me flag, which is set by comparing each user's id with
 * the current user's id, and are then written through the DAO. The current user's id comes from
 * the DAO's stored me row or, if none exists, from the API profile, and is then saved with setMe.
 * The DAO is the shared state that every method reads or writes.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationUser
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser as DomainOrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * server is passed into every mapping, so both Room entities and domain objects are built with it.
 */
public class AndroidOrganizationUserRepository(
    val organizationApi: OrganizationApi,
    val organizationUsersDao: OrganizationUsersDao,
    val server: CabinetContracts.Server,
) : OrganizationUserRepository,
    Clearable {
    /**
     * Each list the DAO emits becomes a new immutable list of domain users.
     */
    override fun changes(): Flowable<ImmutableList<DomainOrganizationUser>> =
        organizationUsersDao.changes()
            .map { list -> list.map { it.mapToDomain() }.toImmutableList() }

    override fun clear() {
        organizationUsersDao.clear()
    }

    override fun clearEditUser() {
        organizationUsersDao.clearEditUser()
    }

    /**
     * Returns the cached user when a row with this id exists. Otherwise it fetches from the API,
     * stores the result and reads the same id back, so the result always comes from stored rows.
     */
    override fun get(id: String): Single<DomainOrganizationUser> = organizationUsersDao
        .getOrganizationUser(id)
        .flatMap { list ->
            if (list.isEmpty()) {
                // The requested id is passed to the list endpoint, and its result is zipped with
                // the current user's id below.
                val organizationUserList = organizationApi.getOrganizationUserList(id)

                // Resolves the current user's id so the me flag can be set on every fetched user.
                val currentUserId = organizationUsersDao.getMe()
                    .map { currentUser ->
                        val shared = Optional<OrganizationUser>()

                        if (currentUser.isNotEmpty()) {
                            shared.value = currentUser.first()
                        }

                        shared
                    }
                    .flatMap { currentUser ->
                        if (currentUser.isPresent) {
                            Single.just(currentUser.get().id)
                        } else {
                            // With no cached me row, the id comes from the API profile. Any
                            // failure there becomes an empty string, which is still saved by setMe
                            // and matches no user whose id is non-empty.
                            organizationApi.getOrganizationUser()
                                .map { user ->
                                    user.mapToDomain(
                                        true,
                                        server
                                    ).identity
                                }
                                .onErrorReturn { "" }
                                .flatMap { userId ->
                                    Completable.fromAction {
                                        // Runs inside fromAction, so the id is saved on
                                        // subscription and before it is passed downstream.
                                        organizationUsersDao.setMe(userId)
                                    }
                                        .andThen(
                                            Single.just(userId)
                                        )
                                }
                        }
                    }
                    .subscribeOn(Schedulers.io())

                // Both Singles must succeed. An error from the list call fails get, because only
                // the profile lookup recovers.
                Singles.zip(organizationUserList, currentUserId)
                    .flatMap { (organizationUsers, me) ->
                        Single.fromCallable {
                            organizationUsersDao.insertOrUpdateOrganizationUser(
                                organizationUsers
                                    .map {
                                        // If me is "u1", user "u1" is stored with me true and user
                                        // "u2" with me false.
                                        it.mapToRoom(
                                            me = it.id == me,
                                            server = server,
                                        )
                                    }
                                    .toImmutableList()
                            )
                        }
                    }
                    .flatMap {
                        // If the API returned no user with this id, the re-read list is empty and
                        // first() below makes the Single fail.
                        organizationUsersDao.getOrganizationUser(id)
                    }
            } else {
                Single.just(list)
            }
        }
        .map { it.first().mapToDomain() }

    /**
     * Unlike get, getAll always calls the API. It stores the users, then returns them mapped
     * straight from the API data rather than read back from the DAO.
     */
    override fun getAll(): Single<ImmutableList<DomainOrganizationUser>> = Singles.zip(
        organizationApi.getOrganizationUserList(""),
        organizationUsersDao
            .getMe()
            .map { currentUser ->
                val shared = Optional<OrganizationUser>()

                if (currentUser.isNotEmpty()) {
                    shared.value = currentUser.first()
                }

                shared
            }
            .flatMap { currentUser ->
                if (currentUser.isPresent) {
                    Single.just(currentUser.get().id)
                } else {
                    organizationApi.getOrganizationUser()
                        .map { user ->
                            user.mapToDomain(
                                true,
                                server
                            ).identity
                        }.onErrorReturn { "" }
                        .flatMap { userId ->
                            Completable.fromAction {
                                organizationUsersDao.setMe(userId)
                            }
                                .andThen(
                                    Single.just(userId)
                                )
                        }
                }
            }
            .subscribeOn(Schedulers.io())
    )
        .subscribeOn(Schedulers.io())
        .flatMap { (organizationUsers, me) ->
            Completable
                .fromAction {
                    // The write runs on the io scheduler. The domain list that follows is built on
                    // the computation scheduler, after the write completes.
                    organizationUsersDao.insertOrUpdateOrganizationUser(
                        organizationUsers
                            .map {
                                it.mapToRoom(
                                    me = it.id == me,
                                    server = server,
                                )
                            }
                            .toImmutableList()
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .andThen(
                    Single.just(
                        organizationUsers
                            .map {
                                // Uses the same id comparison as the stored rows, so the returned
                                // me flags match what was written.
                                it.mapToDomain(
                                    me = it.id == me,
                                    server = server,
                                )
                            }
                            .toImmutableList()
                    )
                )
        }

    /**
     * distinctUntilChanged drops repeated equal lists. switchMap cancels a sync that is still
     * running when a new list arrives.
     */
    override fun getCurrentUser(): Flowable<DomainOrganizationUser> = organizationUsersDao
        .getCurrentUser()
        .distinctUntilChanged()
        .switchMap { currentUser ->
            val completable = if (currentUser.isEmpty()) {
                // With no current user cached, a full sync is run before the empty list is passed
                // on.
                sync("")
            } else {
                Completable.complete()
            }

            // The list is re-emitted only after sync completes. An empty list is then removed by
            // the filter, so subscribers see a user only once a non-empty list arrives.
            completable.andThen(
                Flowable.just(currentUser)
            )
        }
        .filter { it.isNotEmpty() }
        .map { it.first().mapToDomain() }

    override fun getEditedUsers(): Single<ImmutableList<DomainOrganizationUser>> =
        organizationUsersDao.getEditUsers()
            .map { list -> list.map { it.mapToDomain() }.toImmutableList() }

    /**
     * Answers from the cache unless the cache holds edited rows or lacks some requested id.
     */
    override fun getOrUpdate(ids: Set<String>): Single<List<DomainOrganizationUser>> =
        organizationUsersDao
            .getAllOrganizationUser()
            .flatMap { currentValue ->
                val edited = currentValue.any { it.edit }
                // For example, a cache of "a" and "b" with no edited rows serves {"a"} or an empty
                // set directly, but {"a","c"} triggers a fetch.
                val currentIds = currentValue.map { it.id }

                if (!edited && currentIds.containsAll(ids)) {
                    Single.just(currentValue.map { it.mapToDomain() })
                } else {
                    val getOrganizationUserListFlowable =
                        organizationApi.getOrganizationUserList("")
                    // The profile is fetched here to mark which listed user is the current one.
                    val getOrganizationUserFlowable = organizationApi.getOrganizationUser()

                    Singles.zip(getOrganizationUserListFlowable, getOrganizationUserFlowable)
                        .map { (organizationUserList, organizationUser) ->
                            organizationUserList.map { user ->
                                user.mapToDomain(
                                    me = user.id == organizationUser.id,
                                    server = server,
                                )
                            }
                        }
                        // On a network failure the cached users are used instead
                        .onErrorReturn { currentValue.map { it.mapToDomain() } }
                        .flatMap { users ->
                            organizationUsersDao.insertOrUpdateOrganizationUser(
                                users.map { it.mapToRoom() }
                            )
                            // The insert runs while flatMap handles the zip result, and the users
                            // are then returned whether they came from the API or from the cache
                            // fallback.
                            Single.just(users)
                        }
                }
            }

    /**
     * Fetches the profile and the list for ids and stores the users with me flags. It does not
     * recover from errors, so either API failure fails the Completable.
     */
    override fun sync(ids: String): Completable {
        val getOrganizationUserFlowable = organizationApi.getOrganizationUser()
        val getOrganizationUserListFlowable = organizationApi.getOrganizationUserList(ids)

        return Singles.zip(getOrganizationUserFlowable, getOrganizationUserListFlowable)
            .flatMapCompletable { (me, users) ->
                Completable.fromAction {
                    // fromAction defers the write until the zipped results arrive and the
                    // Completable is subscribed.
                    organizationUsersDao.insertOrUpdateOrganizationUser(
                        users.map {
                            it.mapToRoom(
                                me = it.id == me.id,
                                server = server,
                            )
                        }
                    )
                }
            }
    }

    /**
     * Stores a single user and recomputes isMe instead of trusting the passed value.
     */
    override fun updateOrganizationUser(user: DomainOrganizationUser): Completable {
        return organizationUsersDao
            .getMe()
            .flatMapCompletable { users ->
                Completable
                    .fromAction {
                        // isMe is true only when a me row exists and its serviceId equals the
                        // user's. With no stored me row, the user is saved with isMe false.
                        organizationUsersDao.insertOrUpdateOrganizationUser(
                            user
                                .copy(isMe = users.isNotEmpty() && users.first().serviceId == user.serviceId)
                                .mapToRoom()
                                .let(::listOf)
                        )
                    }
            }
    }
}

/*
 * Serves an organization's responsibles from a local Room table and refreshes that table from the
 * network. get reads stored rows through responsibleDao and turns them into domain Responsible
 * objects. sync fetches the list from OrganizationApi, converts each item to the domain model
 * (building avatar URIs with server), converts those back into entities and hands them to the DAO
 * to replace that organization's rows. get and sync share no state beyond what the DAO stores, so
 * get shows network data only after sync has written it.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.ResponsibleDao
import com.evtera.application.android.cabinet.persistence.room.entity.Responsible as ResponsibleEntity
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.application.cabinet.domain.model.core.user.UserId
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Реализация репозитория ответственных
 */
class AndroidResponsibleRepository(
    private val organizationApi: OrganizationApi,
    private val responsibleDao: ResponsibleDao,
    private val server: CabinetContracts.Server
) : ResponsibleRepository {
    /**
     * The DAO is subscribed on the io scheduler, and each list it emits is converted row by row,
     * in the same order, into a persistent list.
     */
    override fun get(organizationId: OrganizationId): Flowable<ImmutableList<Responsible>> {
        return responsibleDao.get(organizationId.value).subscribeOn(Schedulers.io()).map { responsibles ->
            responsibles.map {
                Responsible(
                    identity = UserId(it.userId),
                    organizationId = OrganizationId(it.organizationId),
                    name = it.name,
                    type = it.type,
                    email = it.email,
                    phone = it.phone,
                    outsourcer = it.outsourcer,
                    avatarUri = it.avatarUri
                )
            }.toPersistentList()
        }
    }

    /**
     * Only the network call is put on io; the mapping and the DAO write run on whichever thread
     * delivers the API result.
     */
    override fun sync(organizationId: OrganizationId): Completable {
        return organizationApi.getResponsibleList(organizationId.value)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { responsibleList ->
                val responsibles = responsibleList.map {
                    // A null avatar, or one whose mapped uri is null, gives a null avatarUri;
                    // otherwise the uri is built with server and stored as a string.
                    Responsible(
                        identity = UserId(it.userId),
                        organizationId = OrganizationId(it.organizationId),
                        name = it.name,
                        type = it.type,
                        email = it.email,
                        phone = it.phone,
                        outsourcer = it.outsourcer,
                        avatarUri = it.avatar?.mapToDomain(server)?.uri?.toString()
                    )
                }
                // fromAction delays the write until the Completable is subscribed and reports a
                // thrown exception as onError. If the API call fails, the write never runs and the
                // stored rows stay as they were.
                Completable.fromAction {
                    // The whole set for this organization goes to replaceItems in one call as a
                    // new ArrayList; an empty response passes an empty list.
                    responsibleDao.replaceItems(organizationId.value, ArrayList(responsibles.map {
                        ResponsibleEntity(
                            userId = it.identity.value,
                            organizationId = it.organizationId.value,
                            name = it.name,
                            type = it.type,
                            email = it.email,
                            phone = it.phone,
                            outsourcer = it.outsourcer,
                            avatarUri = it.avatarUri
                        )
                    }))
                }
            }
    }
}

/*
 * Updates the current organization user's avatar, position and name, each nullable, and emits the
 * resulting OrganizationUser once.
 */
package com.evtera.application.cabinet.domain.service

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.net.URI

interface UpdateUserOrganizationService {
    fun updateOrganizationUserInfo(avatar: URI?, position: String?, name: String?): Single<OrganizationUser>
}

/*
 * Updates an organization user's avatar, position and name by forwarding the three Argument fields
 * to the service in that order, and emits the OrganizationUser the service returns.
 */
package com.evtera.application.cabinet.domain.useCase

import java.net.URI
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.service.UpdateUserOrganizationService
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class UpdateOrganizationUserInteractor(
    internal val updateUserOrganizationService: UpdateUserOrganizationService
) : Interactor<UpdateOrganizationUserInteractor.Argument, Single<OrganizationUser>> {

    /**
     * Each field is nullable and passed on unchanged, so what a null means is left to the service;
     * as a plain class, two Arguments compare by identity.
     */
    class Argument(val avatar: URI?, val position: String?, val name: String?)

    override fun execute(argument: Argument): Single<OrganizationUser> =
        updateUserOrganizationService.updateOrganizationUserInfo(
            argument.avatar,
            argument.position,
            argument.name
        )

}

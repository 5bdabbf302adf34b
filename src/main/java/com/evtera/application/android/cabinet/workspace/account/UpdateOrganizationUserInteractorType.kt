/*
 * Kodein type token that captures the UpdateOrganizationUserInteractor use-case type for container
 * bindings and lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.application.cabinet.domain.useCase.UpdateOrganizationUserInteractor

import org.kodein.type.TypeReference

class UpdateOrganizationUserInteractorType : TypeReference<UpdateOrganizationUserInteractor>()

/*
 * Kodein type token for SyncOrganizationsInteractor, kept through this subclass's generic
 * supertype for exact-type lookup.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor

import org.kodein.type.TypeReference

class SyncOrganizationsInteractorTypeRef:
    TypeReference<SyncOrganizationsInteractor>()

/*
 * Kodein type token for SyncResponsiblesInteractor, kept through this subclass's generic supertype
 * for exact-type lookup.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor

import org.kodein.type.TypeReference

class SyncResponsiblesInteractorTypeRef:
    TypeReference<SyncResponsiblesInteractor>()

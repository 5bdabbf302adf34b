/*
 * Kodein TypeReference subclass that captures SwitchOrganizationInteractor as a concrete type
 * token for lookup.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor

import org.kodein.type.TypeReference

internal class SwitchOrganizationInteractorTypeReference : TypeReference<SwitchOrganizationInteractor>()

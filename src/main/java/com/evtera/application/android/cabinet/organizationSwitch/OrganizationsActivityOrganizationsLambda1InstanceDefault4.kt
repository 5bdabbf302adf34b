/*
 * Captures the SetSelectedOrganizationInteractor type as a Kodein TypeReference, so the exact type
 * is available for dependency lookup.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor

import org.kodein.type.TypeReference

class OrganizationsActivityOrganizationsLambda1InstanceDefault4 : TypeReference<SetSelectedOrganizationInteractor>()

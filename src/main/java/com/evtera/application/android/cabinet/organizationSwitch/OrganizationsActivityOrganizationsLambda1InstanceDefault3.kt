/*
 * Captures the SwitchOrganizationInteractor type as a Kodein TypeReference, so the exact type is
 * available for dependency lookup.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor

import org.kodein.type.TypeReference

class OrganizationsActivityOrganizationsLambda1InstanceDefault3 : TypeReference<SwitchOrganizationInteractor>()

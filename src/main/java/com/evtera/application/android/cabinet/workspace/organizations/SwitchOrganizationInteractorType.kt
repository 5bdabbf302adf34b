/*
 * Captures the SwitchOrganizationInteractor type as a Kodein type token, with its generic argument
 * kept through subclassing by TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import org.kodein.type.TypeReference

class SwitchOrganizationInteractorType : TypeReference<SwitchOrganizationInteractor>()

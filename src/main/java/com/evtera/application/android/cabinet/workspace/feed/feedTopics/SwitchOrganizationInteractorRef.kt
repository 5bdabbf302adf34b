/*
 * Captures the SwitchOrganizationInteractor type at runtime for Kodein by subclassing its
 * TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor

import org.kodein.type.TypeReference

class SwitchOrganizationInteractorRef : TypeReference<SwitchOrganizationInteractor>()

/*
 * Subclassing Kodein's TypeReference captures SynchronizationService as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.service.SynchronizationService

import org.kodein.type.TypeReference

class SynchronizationServiceTypeReference : TypeReference<SynchronizationService>()

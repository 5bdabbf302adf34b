/*
 * Subclassing Kodein's TypeReference captures SynchronizationService as a runtime type token for
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.service.SynchronizationService
import org.kodein.type.TypeReference

class SynchronizationServiceType: TypeReference<SynchronizationService>()

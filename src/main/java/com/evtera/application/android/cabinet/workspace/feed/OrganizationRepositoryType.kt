/*
 * Subclassing Kodein's TypeReference captures OrganizationRepository as a runtime type token for
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import org.kodein.type.TypeReference

class OrganizationRepositoryType: TypeReference<OrganizationRepository>()

/*
 * Kodein type token that names CredentialService for dependency binding and lookup.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import org.kodein.type.TypeReference

internal class CredentialServiceTypeReference : TypeReference<CredentialService>()

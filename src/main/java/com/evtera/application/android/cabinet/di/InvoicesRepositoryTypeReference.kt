/*
 * Captures InvoicesRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.InvoicesRepository
import org.kodein.type.TypeReference

class InvoicesRepositoryTypeReference : TypeReference<InvoicesRepository>()

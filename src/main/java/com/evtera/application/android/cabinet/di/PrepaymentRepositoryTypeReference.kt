/*
 * Captures PrepaymentRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.PrepaymentRepository
import org.kodein.type.TypeReference

class PrepaymentRepositoryTypeReference : TypeReference<PrepaymentRepository>()

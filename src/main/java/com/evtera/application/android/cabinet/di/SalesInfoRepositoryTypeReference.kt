/*
 * Captures SalesInfoRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.SalesInfoRepository
import org.kodein.type.TypeReference

class SalesInfoRepositoryTypeReference : TypeReference<SalesInfoRepository>()

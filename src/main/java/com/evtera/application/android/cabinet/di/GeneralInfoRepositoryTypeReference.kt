/*
 * Captures GeneralInfoRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.GeneralInfoRepository
import org.kodein.type.TypeReference

class GeneralInfoRepositoryTypeReference : TypeReference<GeneralInfoRepository>()

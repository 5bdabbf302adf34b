/*
 * Captures BorrowingRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.BorrowingRepository
import org.kodein.type.TypeReference

class BorrowingRepositoryTypeReference : TypeReference<BorrowingRepository>()

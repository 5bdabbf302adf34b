/*
 * Kodein type token that keeps ClosingDocContractDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocContractDao
import org.kodein.type.TypeReference

class ClosingDocContractDaoTypeReference : TypeReference<ClosingDocContractDao>()

/*
 * Kodein type token that keeps ClosingDocClientsDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDocClientsDao
import org.kodein.type.TypeReference

class ClosingDocClientsDaoTypeReference : TypeReference<ClosingDocClientsDao>()

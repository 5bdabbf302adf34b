/*
 * Kodein type token that keeps ClosingDebitsHistoryDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsHistoryDao
import org.kodein.type.TypeReference

class ClosingDebitsHistoryDaoTypeReference : TypeReference<ClosingDebitsHistoryDao>()

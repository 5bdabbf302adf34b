/*
 * Kodein type token that keeps CalendarTaskHistoryDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskHistoryDao
import org.kodein.type.TypeReference

class CalendarTaskHistoryDaoTypeReference : TypeReference<CalendarTaskHistoryDao>()

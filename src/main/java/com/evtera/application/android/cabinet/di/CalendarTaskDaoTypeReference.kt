/*
 * Kodein type token keeping the CalendarTaskDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskDao
import org.kodein.type.TypeReference

class CalendarTaskDaoTypeReference : TypeReference<CalendarTaskDao>()

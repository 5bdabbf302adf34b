/*
 * Kodein type token keeping the CalendarDataDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
import org.kodein.type.TypeReference

class CalendarDataDaoTypeReference : TypeReference<CalendarDataDao>()

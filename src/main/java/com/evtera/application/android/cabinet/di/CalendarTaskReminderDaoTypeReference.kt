/*
 * Kodein type token that keeps CalendarTaskReminderDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskReminderDao
import org.kodein.type.TypeReference

class CalendarTaskReminderDaoTypeReference : TypeReference<CalendarTaskReminderDao>()

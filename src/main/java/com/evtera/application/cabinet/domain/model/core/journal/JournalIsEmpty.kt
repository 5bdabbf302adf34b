/*
 * Singleton that can be thrown as a Throwable or returned as JournalData.
 */
package com.evtera.application.cabinet.domain.model.core.journal

object JournalIsEmpty : Throwable("Journal is empty"), JournalData

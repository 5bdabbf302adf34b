/*
 * Sealed result type implemented by Journal and by the JournalIsEmpty object.
 */
package com.evtera.application.cabinet.domain.model.core.journal

sealed interface JournalData

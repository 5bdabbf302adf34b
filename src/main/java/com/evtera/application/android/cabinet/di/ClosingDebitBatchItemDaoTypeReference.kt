/*
 * Kodein type token that keeps ClosingDebitBatchItemDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitBatchItemDao
import org.kodein.type.TypeReference

class ClosingDebitBatchItemDaoTypeReference : TypeReference<ClosingDebitBatchItemDao>()

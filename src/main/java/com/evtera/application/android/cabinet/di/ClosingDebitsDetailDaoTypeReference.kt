/*
 * Kodein type token that keeps ClosingDebitsDetailDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDetailDao
import org.kodein.type.TypeReference

class ClosingDebitsDetailDaoTypeReference : TypeReference<ClosingDebitsDetailDao>()

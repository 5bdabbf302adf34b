/*
 * Kodein type token keeping the ClosingDebitsDocDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.ClosingDebitsDocDao
import org.kodein.type.TypeReference

class ClosingDebitsDocDaoTypeReference : TypeReference<ClosingDebitsDocDao>()

/*
 * Kodein type token keeping MessageDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.MessageDao
import org.kodein.type.TypeReference

class MessageDaoTypeReference : TypeReference<MessageDao>()

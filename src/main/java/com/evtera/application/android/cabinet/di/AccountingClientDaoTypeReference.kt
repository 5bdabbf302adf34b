/*
 * Kodein type token keeping the AccountingClientDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.AccountingClientDao
import org.kodein.type.TypeReference

class AccountingClientDaoTypeReference : TypeReference<AccountingClientDao>()

/*
 * Kodein type token keeping the AccountingUnitDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.AccountingUnitDao
import org.kodein.type.TypeReference

class AccountingUnitDaoTypeReference : TypeReference<AccountingUnitDao>()

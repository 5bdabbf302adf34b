/*
 * Kodein type token that keeps AccountingOrganizationDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationDao
import org.kodein.type.TypeReference

class AccountingOrganizationDaoTypeReference : TypeReference<AccountingOrganizationDao>()

/*
 * Kodein type token that keeps AccountingOrganizationStoreDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationStoreDao
import org.kodein.type.TypeReference

class AccountingOrganizationStoreDaoTypeReference : TypeReference<AccountingOrganizationStoreDao>()

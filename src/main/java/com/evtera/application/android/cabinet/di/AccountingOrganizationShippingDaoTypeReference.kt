/*
 * Kodein type token that keeps AccountingOrganizationShippingDao readable at runtime for bindings.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationShippingDao
import org.kodein.type.TypeReference

class AccountingOrganizationShippingDaoTypeReference : TypeReference<AccountingOrganizationShippingDao>()

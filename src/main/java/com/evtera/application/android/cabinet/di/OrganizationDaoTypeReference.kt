/*
 * Kodein type token keeping the OrganizationDao type argument readable at runtime.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationDao
import org.kodein.type.TypeReference

class OrganizationDaoTypeReference : TypeReference<OrganizationDao>()

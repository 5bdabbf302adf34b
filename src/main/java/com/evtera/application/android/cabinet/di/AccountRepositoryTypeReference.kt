/*
 * Captures AccountRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import org.kodein.type.TypeReference

class AccountRepositoryTypeReference : TypeReference<AccountRepository>()

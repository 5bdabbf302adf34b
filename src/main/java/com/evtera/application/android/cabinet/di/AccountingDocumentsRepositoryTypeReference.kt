/*
 * Captures AccountingDocumentsRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import org.kodein.type.TypeReference

class AccountingDocumentsRepositoryTypeReference : TypeReference<AccountingDocumentsRepository>()

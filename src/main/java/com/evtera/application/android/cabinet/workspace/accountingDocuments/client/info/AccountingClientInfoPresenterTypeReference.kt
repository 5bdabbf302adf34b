/*
 * Kodein TypeReference that captures the AccountingClientInfoPresenter type for lookups by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import org.kodein.type.TypeReference

class AccountingClientInfoPresenterTypeReference : TypeReference<AccountingClientInfoPresenter>()

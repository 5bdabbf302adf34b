/*
 * Kodein TypeReference that captures the AccountingClientInfoScreen type for lookups by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import org.kodein.type.TypeReference

class AccountingClientInfoScreenTypeReference : TypeReference<AccountingClientInfoScreen>()
